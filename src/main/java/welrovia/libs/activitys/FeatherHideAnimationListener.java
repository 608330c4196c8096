package welrovia.libs.activitys;

import android.view.animation.Animation;

class FeatherHideAnimationListener
  implements Animation.AnimationListener
{
  final FeatherActivity activity;

  FeatherHideAnimationListener(FeatherActivity paramFeatherActivity)
  {
    this.activity = paramFeatherActivity;
  }

  @Override
  public void onAnimationEnd(Animation paramAnimation)
  {
    // Hidden only once the slide-out ends, so the buttons stay visible while it plays.
    this.activity.buttonsLayout.setVisibility(8);
  }

  @Override
  public void onAnimationRepeat(Animation paramAnimation)
  {
  }

  @Override
  public void onAnimationStart(Animation paramAnimation)
  {
  }
}
