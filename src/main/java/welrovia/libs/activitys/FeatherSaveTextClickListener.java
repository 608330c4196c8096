/*
 * Click listener that opens the save dialog by calling the activity's showSaveDialog.
 */
package welrovia.libs.activitys;

import android.view.View;

class FeatherSaveTextClickListener
  implements View.OnClickListener
{
  final FeatherActivity activity;

  FeatherSaveTextClickListener(FeatherActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.showSaveDialog();
  }
}
