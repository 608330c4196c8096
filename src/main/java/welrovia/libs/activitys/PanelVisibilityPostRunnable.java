package welrovia.libs.activitys;

import android.view.View;

class PanelVisibilityPostRunnable implements Runnable {
    final SecondaryModeListener listener;
    private final int visibility;

    PanelVisibilityPostRunnable(SecondaryModeListener secondaryModeListener, int mode) {
        listener= secondaryModeListener;
        visibility = mode;
    }

    @Override
    public void run() {
        // Same behaviour as PanelVisibilityRunnable: 0 hides seekContainer, 1 shows it, other
        // values do nothing.
        if (visibility == 0) {
            listener.activity.seekContainer.setVisibility(View.GONE);
        }
        if (visibility == 1) {
            listener.activity.seekContainer.setVisibility(View.VISIBLE);
        }
    }
}
