package welrovia.libs.activitys;

import android.app.ProgressDialog;

class RedoTask implements Runnable {
    final Activities_Erase activity;
    private final ProgressDialog dialog;

    RedoTask(Activities_Erase activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The redo step runs on the UI thread; the dialog stays at least 500 ms.
        try {
            activity.runOnUiThread(activity.mainEraseView::redo);
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
