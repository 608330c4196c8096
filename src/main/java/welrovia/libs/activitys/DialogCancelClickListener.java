/*
 * Dialog button handler that cancels the dialog and does nothing else, whichever button was
 * pressed.
 */
package welrovia.libs.activitys;

import android.content.DialogInterface;

class DialogCancelClickListener implements DialogInterface.OnClickListener {
    final EraserActivity activity;

    DialogCancelClickListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
