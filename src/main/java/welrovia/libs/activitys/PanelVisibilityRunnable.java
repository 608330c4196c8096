/*
 * Same seekContainer toggle, posted by MainModeListener. 0 hides it with GONE, 1 makes it visible,
 * and other states change nothing.
 */
package welrovia.libs.activitys;

import android.view.View;

class PanelVisibilityRunnable implements Runnable {
    final MainModeListener listener;
    private final int touchState;

    PanelVisibilityRunnable(MainModeListener mainModeListener, int touchState) {
        listener = mainModeListener;
        this.touchState = touchState;
    }

    @Override
    public void run() {
        if (touchState == 0) {
            listener.activity.seekContainer.setVisibility(View.GONE);
        }
        if (touchState == 1) {
            listener.activity.seekContainer.setVisibility(View.VISIBLE);
        }
    }
}
