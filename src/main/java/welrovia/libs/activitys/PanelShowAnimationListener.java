/*
 * Pairs with an animation that swaps the button bars. downButtonsLayout is made visible as it
 * starts so the animation can be seen, and upButtonsLayout is removed with GONE once it ends.
 */
package welrovia.libs.activitys;

import android.view.View;
import android.view.animation.Animation;

class PanelShowAnimationListener implements Animation.AnimationListener {
    final EraserActivity activity;

    PanelShowAnimationListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.downButtonsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.upButtonsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
