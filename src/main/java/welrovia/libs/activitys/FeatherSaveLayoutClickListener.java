package welrovia.libs.activitys;

import android.view.View;

class FeatherSaveLayoutClickListener
  implements View.OnClickListener
{
  final FeatherActivity activity;

  FeatherSaveLayoutClickListener(FeatherActivity paramFeatherActivity)
  {
    this.activity = paramFeatherActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    // Same save dialog as the other two click listeners.
    this.activity.showSaveDialog();
  }
}
