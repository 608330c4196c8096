package welrovia.libs.magicmirror.ditto;

import android.view.View;

/**
 * Captures the composed picture and saves it in the background.
 */
class SaveClickListener implements View.OnClickListener {
    final Activities_Ditto activity;

    SaveClickListener(Activities_Ditto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startSaving(activity.captureEchoLayout());
    }
}
