/*
 * OK button handler for the dialog that ImportDismissListener builds; a click only dismisses that
 * dialog.
 */
package welrovia.libs.activitys;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

class TutorialOkClickListener implements DialogInterface.OnClickListener {
    final ImportDismissListener parent;

    TutorialOkClickListener(ImportDismissListener importDismissListener) {
        this.parent = importDismissListener;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
