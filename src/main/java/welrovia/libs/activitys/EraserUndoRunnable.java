package welrovia.libs.activitys;

import android.app.ProgressDialog;

class EraserUndoRunnable implements Runnable {
    final EraserActivity activity;
    private final ProgressDialog dialog;

    EraserUndoRunnable(EraserActivity eraserActivity, ProgressDialog progressDialog) {
        this.activity = eraserActivity;
        this.dialog = progressDialog;
    }

    @Override
    public void run() {
        // Posts undo to the UI thread, then waits 500 ms. An interrupt skips the wait,
        // but the dialog is still dismissed.
        try {
            this.activity.runOnUiThread(new EraserUndoUiRunnable(this));
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.dialog.dismiss();
    }
}
