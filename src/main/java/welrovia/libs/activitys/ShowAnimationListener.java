/*
 * Counterpart of HideAnimationListener. When the showing animation ends, bottomLayout is set to
 * GONE and upperLayout is left as it is. Start and repeat events are ignored.
 */
package welrovia.libs.activitys;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {
    final Activities_Erase activity;

    ShowAnimationListener(Activities_Erase activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The tool panel is in; the short row under it goes.
        activity.bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
