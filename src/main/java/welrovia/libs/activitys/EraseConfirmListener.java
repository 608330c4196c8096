/*
 * Handles the confirm button of a dialog on the erase screen. When the static
 * Activities_Erase.overlayBitmap is set, it is passed to processBitmap and the dialog is
 * cancelled. Otherwise a long toast asks for a photo.
 */
package welrovia.libs.activitys;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.widget.Toast;

class EraseConfirmListener
  implements DialogInterface.OnClickListener
{
  final Activities_Erase erase;

  EraseConfirmListener(Activities_Erase activity)
  {
    this.erase = activity;
  }

  @Override
  @SuppressLint({"InlinedApi"})
  public void onClick(DialogInterface dialog, int which)
  {
    try
    {
      // overlayBitmap is static, so it reflects whatever set it before this dialog appeared.
      if (Activities_Erase.overlayBitmap != null)
      {
        this.erase.processBitmap(Activities_Erase.overlayBitmap);
        dialog.cancel();
        return;
      }
      Toast.makeText(this.erase, "Please Add photo and create collage !!!", Toast.LENGTH_LONG).show();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
