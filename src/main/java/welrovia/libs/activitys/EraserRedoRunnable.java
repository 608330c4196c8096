package welrovia.libs.activitys;

import android.app.ProgressDialog;

class EraserRedoRunnable implements Runnable {
    final EraserActivity activity;
    private final ProgressDialog dialog;

    EraserRedoRunnable(EraserActivity eraserActivity, ProgressDialog progressDialog) {
        this.activity = eraserActivity;
        this.dialog = progressDialog;
    }

    @Override
    public void run() {
        // Posts redo to the UI thread, then waits 500 ms. An interrupt skips the wait, but
        // the dialog is still dismissed.
        try {
            this.activity.runOnUiThread(new EraserRedoUiRunnable(this));
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.dialog.dismiss();
    }
}
