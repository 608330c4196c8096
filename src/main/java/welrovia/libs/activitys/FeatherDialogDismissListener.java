/*
 * Dialog button handler whose only action is cancelling the dialog it was pressed in.
 */
package welrovia.libs.activitys;

import android.content.DialogInterface;

class FeatherDialogDismissListener
  implements DialogInterface.OnClickListener
{
  final FeatherActivity activity;

  FeatherDialogDismissListener(FeatherActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
