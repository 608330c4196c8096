package welrovia.libs.activitys;

import android.annotation.TargetApi;
import android.content.DialogInterface;

class TutorialOkClickListener implements DialogInterface.OnClickListener {
    final ImportDismissListener parent;

    TutorialOkClickListener(ImportDismissListener importDismissListener) {
        this.parent = importDismissListener;
    }

    @Override
    @TargetApi(23)
    public void onClick(DialogInterface dialog, int which) {
        // Confirming the tutorial prompt only dismisses it.
        dialog.dismiss();
    }
}
