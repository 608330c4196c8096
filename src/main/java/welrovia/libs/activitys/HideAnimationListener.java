/*
 * Listens to an animation on the erase screen: when it ends, upperLayout is set to GONE, so it
 * takes no room in the layout, and bottomLayout becomes visible. Start and repeat events are
 * ignored.
 */
package welrovia.libs.activitys;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final Activities_Erase activity;

    HideAnimationListener(Activities_Erase activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The tool panel is out; the short row shows the chosen tool.
        activity.upperLayout.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
