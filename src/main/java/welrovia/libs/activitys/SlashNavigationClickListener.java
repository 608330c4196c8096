/*
 * Dialog button that leaves the editor. It cancels the dialog, starts Activities_Slash and then
 * finishes this activity. Any exception is swallowed, and a failure before finish leaves the
 * current screen open.
 */
package welrovia.libs.activitys;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;

class SlashNavigationClickListener implements DialogInterface.OnClickListener {
    final EraserActivity activity;

    SlashNavigationClickListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.cancel();
            Intent intent = new Intent(this.activity, Activities_Slash.class);
            this.activity.startActivity(intent);
            this.activity.finish();
        } catch (Exception e) {
        }
    }
}
