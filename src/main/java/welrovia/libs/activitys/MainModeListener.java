package welrovia.libs.activitys;

class MainModeListener implements ModeChangeCallback {
    final EraserActivity activity;

    MainModeListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    /**
     * Called from FloodFillTask's worker thread; postModeChanged, unlike this, hops to the UI
     * thread.
     */
    @Override
    public void applyModeChange(int mode) {
        this.activity.updateProgress(mode);
    }

    @Override
    public void postModeChanged(int mode) {
        this.activity.runOnUiThread(new PanelVisibilityRunnable(this, mode));
    }
}
