package welrovia.libs.activitys;

import android.app.ProgressDialog;

class UndoTask implements Runnable {
    final Activities_Erase activity;
    private final ProgressDialog dialog;

    UndoTask(Activities_Erase activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The undo step runs on the UI thread; the dialog stays at least 500 ms.
        try {
            activity.runOnUiThread(activity.mainEraseView::undo);
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
