package welrovia.libs.activitys;

import android.view.View;

class PanelVisibilityRunnable implements Runnable {
    final MainModeListener listener;
    private final int visibility;

    PanelVisibilityRunnable(MainModeListener mainModeListener, int mode) {
        listener = mainModeListener;
        visibility= mode;
    }

    @Override
    public void run() {
        // Only codes 0 and 1 change seekContainer; any other value leaves its visibility as it
        // was.
        if (visibility == 0) {
            listener.activity.seekContainer.setVisibility(View.GONE);
        }
        if (visibility == 1) {
            listener.activity.seekContainer.setVisibility(View.VISIBLE);
        }
    }
}
