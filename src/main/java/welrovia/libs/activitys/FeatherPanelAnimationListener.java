package welrovia.libs.activitys;

import android.view.View;
import android.view.animation.Animation;

class FeatherPanelAnimationListener
  implements Animation.AnimationListener
{
  final FeatherActivity activity;

  FeatherPanelAnimationListener(FeatherActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    this.activity.smoothLayout.setVisibility(View.GONE);
    this.activity.colorLayout.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
    // The buttons come back as soon as the panel starts sliding away, and both panels disappear
    // at the end.
    this.activity.buttonsLayout.setVisibility(View.VISIBLE);
  }
}
