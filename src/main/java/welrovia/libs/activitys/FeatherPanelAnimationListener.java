package welrovia.libs.activitys;

import android.view.animation.Animation;

class FeatherPanelAnimationListener
  implements Animation.AnimationListener
{
  final FeatherActivity activity;

  FeatherPanelAnimationListener(FeatherActivity paramFeatherActivity)
  {
    this.activity = paramFeatherActivity;
  }

  @Override
  public void onAnimationEnd(Animation paramAnimation)
  {
    this.activity.smoothLayout.setVisibility(8);
    this.activity.colorLayout.setVisibility(8);
  }

  @Override
  public void onAnimationRepeat(Animation paramAnimation)
  {
  }

  @Override
  public void onAnimationStart(Animation paramAnimation)
  {
    // The buttons come back as soon as the panel starts sliding away, and both panels disappear
    // at the end.
    this.activity.buttonsLayout.setVisibility(0);
  }
}
