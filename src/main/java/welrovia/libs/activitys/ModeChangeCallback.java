package welrovia.libs.activitys;

/**
 * What the eraser canvas tells its screen. applyModeChange(mode) follows a finished step of that
 * mode (5: a lasso path is closed and waits for inside or outside) and may come from a worker
 * thread; onTouchStateChanged(0) when a finger goes down on the canvas, (1) when it is lifted.
 */
public interface ModeChangeCallback {
    void applyModeChange(int mode);

    void onTouchStateChanged(int touchState);
}
