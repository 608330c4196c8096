package welrovia.libs.activitys;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;

class FeatherHomeDialogListener
  implements DialogInterface.OnClickListener
{
  final FeatherActivity activity;

  FeatherHomeDialogListener(FeatherActivity paramFeatherActivity)
  {
    this.activity = paramFeatherActivity;
  }

  @Override
  @SuppressLint({"InlinedApi"})
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    try
    {
      // Closes the dialog and opens Activities_Slash, finishing this activity; exceptions are
      // ignored.
      paramDialogInterface.cancel();
      Intent localIntent = new Intent(this.activity, Activities_Slash.class);
      this.activity.startActivity(localIntent);
      this.activity.finish();
      return;
    }
    catch (Exception localException)
    {
    }
  }
}
