package welrovia.libs.activitys;

class MainModeListener implements ModeChangeCallback {
    final EraserActivity activity;

    MainModeListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    /**
     * Called from FloodFillTask's worker thread; onTouchStateChanged, unlike this, hops to the UI
     * thread.
     */
    @Override
    public void applyModeChange(int mode) {
        this.activity.updateProgress(mode);
    }

    @Override
    public void onTouchStateChanged(int touchState) {
        this.activity.runOnUiThread(new PanelVisibilityRunnable(this, touchState));
    }
}
