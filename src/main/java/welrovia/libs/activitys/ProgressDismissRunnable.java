package welrovia.libs.activitys;

import android.app.ProgressDialog;

class ProgressDismissRunnable implements Runnable {
    final EraserActivity activity;
    private final ProgressDialog dialog;

    ProgressDismissRunnable(EraserActivity eraserActivity, ProgressDialog progressDialog) {
        this.activity = eraserActivity;
        this.dialog = progressDialog;
    }

    @Override
    public void run() {
        // Posts dismissProgress to the UI thread, then waits 500 ms. An interrupt skips the wait,
        // but the dialog is still dismissed.
        try {
            this.activity.runOnUiThread(new ProgressDismissUiRunnable(this));
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.dialog.dismiss();
    }
}
