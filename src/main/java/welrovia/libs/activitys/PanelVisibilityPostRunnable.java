/*
 * Applies a touch state from SecondaryModeListener on the UI thread. State 0 removes seekContainer
 * with GONE, state 1 shows it, and any other value leaves it unchanged.
 */
package welrovia.libs.activitys;

import android.view.View;

class PanelVisibilityPostRunnable implements Runnable {
    final SecondaryModeListener listener;
    private final int touchState;

    PanelVisibilityPostRunnable(SecondaryModeListener secondaryModeListener, int touchState) {
        listener= secondaryModeListener;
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
