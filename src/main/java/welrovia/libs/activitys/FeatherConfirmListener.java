/*
 * Handles the confirm button of the feather screen's save dialog. When the static savedBitmap is
 * set, it starts saveImageInBackground with it and cancels the dialog; otherwise it shows a long
 * toast asking for a photo.
 */
package welrovia.libs.activitys;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.widget.Toast;

class FeatherConfirmListener
  implements DialogInterface.OnClickListener
{
  final FeatherActivity activity;

  FeatherConfirmListener(FeatherActivity activity)
  {
    this.activity = activity;
  }

  @Override
  @SuppressLint({"InlinedApi"})
  public void onClick(DialogInterface dialog, int which)
  {
    try
    {
      if (FeatherActivity.savedBitmap != null)
      {
        this.activity.saveImageInBackground(FeatherActivity.savedBitmap);
        dialog.cancel();
        return;
      }
      Toast.makeText(this.activity, "Please Add photo and create collage !!!", Toast.LENGTH_LONG).show();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
