package welrovia.libs.activitys;

import android.content.DialogInterface;

class FeatherDialogDismissListener
  implements DialogInterface.OnClickListener
{
  final FeatherActivity activity;

  FeatherDialogDismissListener(FeatherActivity paramFeatherActivity)
  {
    this.activity = paramFeatherActivity;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Only closes the dialog; the editor state is left as it is.
    paramDialogInterface.cancel();
  }
}
