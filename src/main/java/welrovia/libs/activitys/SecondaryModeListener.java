/*
 * Forwards both callback events to the UI thread: mode codes go to HideIndicatorRunnable and touch
 * states to PanelVisibilityPostRunnable, so either may be invoked from another thread.
 */
package welrovia.libs.activitys;

class SecondaryModeListener implements ModeChangeCallback {
    final EraserActivity activity;

    SecondaryModeListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public void applyModeChange(int code) {
        this.activity.runOnUiThread(new HideIndicatorRunnable(this, code));
    }

    @Override
    public void onTouchStateChanged(int touchState) {
        this.activity.runOnUiThread(new PanelVisibilityPostRunnable(this, touchState));
    }
}
