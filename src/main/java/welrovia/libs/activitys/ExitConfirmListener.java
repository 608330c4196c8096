/*
 * A dialog button that leaves the erase screen: it closes the dialog, opens the home screen and
 * ends the activity.
 */
package welrovia.libs.activitys;

import android.content.DialogInterface;
import android.content.Intent;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final Activities_Erase activity;

    ExitConfirmListener(Activities_Erase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Home, closing this screen.
        dialog.cancel();
        activity.startActivity(new Intent(activity, Activities_Slash.class));
        // Finishing after the start takes this erase screen off the back stack, so Back from home
        // does not return to it.
        activity.finish();
    }
}
