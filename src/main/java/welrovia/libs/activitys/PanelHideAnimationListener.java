/*
 * Handles the end of an animation on the lower button bar. When it finishes, downButtonsLayout
 * becomes invisible. If EraserActivity.tutorialNeeded is set, the up-arrow hint is removed, and
 * the auto hint and auto button are shown, animated and enabled.
 */
package welrovia.libs.activitys;

import android.view.View;
import android.view.animation.Animation;

class PanelHideAnimationListener implements Animation.AnimationListener {
    final EraserActivity activity;

    PanelHideAnimationListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the bar's space in the layout, unlike GONE.
        this.activity.downButtonsLayout.setVisibility(View.INVISIBLE);
        if (EraserActivity.tutorialNeeded) {
            this.activity.arrowUpLayout.setVisibility(View.GONE);
            this.activity.arrowUpLayout.clearAnimation();
            this.activity.autoLayout.setVisibility(View.VISIBLE);
            this.activity.autoLayout.startAnimation(this.activity.scaleAnim);
            this.activity.autoButton.setEnabled(true);
            this.activity.autoBtnLayout.startAnimation(this.activity.scaleAnim);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
