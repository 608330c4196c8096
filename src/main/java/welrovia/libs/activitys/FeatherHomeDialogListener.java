/*
 * Dialog button handler that cancels the dialog, starts Activities_Slash and then finishes the
 * current activity, so pressing back does not return to it.
 */
package welrovia.libs.activitys;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;

class FeatherHomeDialogListener
  implements DialogInterface.OnClickListener
{
  final FeatherActivity activity;

  FeatherHomeDialogListener(FeatherActivity activity)
  {
    this.activity = activity;
  }

  @Override
  @SuppressLint({"InlinedApi"})
  public void onClick(DialogInterface dialog, int which)
  {
    try
    {
      dialog.cancel();
      Intent intent = new Intent(this.activity, Activities_Slash.class);
      this.activity.startActivity(intent);
      this.activity.finish();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
