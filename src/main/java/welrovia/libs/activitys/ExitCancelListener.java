/*
 * A dialog button that only cancels the dialog. The held activity is never used, so the erase
 * screen stays as it is.
 */
package welrovia.libs.activitys;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
    final Activities_Erase activity;

    ExitCancelListener(Activities_Erase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
