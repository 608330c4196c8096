/*
 * Hides buttonsLayout with GONE once the animation ends, so the buttons stay visible while it
 * plays and then leave the layout. Start and repeat events are ignored.
 */
package welrovia.libs.activitys;

import android.view.View;
import android.view.animation.Animation;

class FeatherHideAnimationListener
  implements Animation.AnimationListener
{
  final FeatherActivity activity;

  FeatherHideAnimationListener(FeatherActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    this.activity.buttonsLayout.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
  }
}
