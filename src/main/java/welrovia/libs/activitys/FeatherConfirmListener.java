package welrovia.libs.activitys;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.widget.Toast;

class FeatherConfirmListener
  implements DialogInterface.OnClickListener
{
  final FeatherActivity activity;

  FeatherConfirmListener(FeatherActivity paramFeatherActivity)
  {
    this.activity = paramFeatherActivity;
  }

  @Override
  @SuppressLint({"InlinedApi"})
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    try
    {
      // With no saved bitmap a long toast is shown and the dialog stays open; exceptions are
      // ignored.
      if (FeatherActivity.savedBitmap != null)
      {
        this.activity.saveImageInBackground(FeatherActivity.savedBitmap);
        paramDialogInterface.cancel();
        return;
      }
      Toast.makeText(this.activity, "Please Add photo and create collage !!!", 1).show();
      return;
    }
    catch (Exception localException)
    {
    }
  }
}
