/*
 * Click listener that calls showSaveDialog, the same action as FeatherSaveButtonClickListener.
 */
package welrovia.libs.activitys;

import android.view.View;

class FeatherSaveLayoutClickListener
  implements View.OnClickListener
{
  final FeatherActivity activity;

  FeatherSaveLayoutClickListener(FeatherActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.showSaveDialog();
  }
}
