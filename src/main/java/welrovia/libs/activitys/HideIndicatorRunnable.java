/*
 * Runs on the UI thread for SecondaryModeListener; code 5 hides offsetSeekbarLayout with GONE, and
 * every other code changes nothing.
 */
package welrovia.libs.activitys;

import android.view.View;

class HideIndicatorRunnable implements Runnable {
    final SecondaryModeListener listener;
    private final int code;

    HideIndicatorRunnable(SecondaryModeListener secondaryModeListener, int code) {
        listener = secondaryModeListener;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 5) {
            listener.activity.offsetSeekbarLayout.setVisibility(View.GONE);
        }
    }
}
