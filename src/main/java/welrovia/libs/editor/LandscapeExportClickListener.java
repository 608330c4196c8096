/*
 * Turns an export click into a save. It captures the crop layout from the landscape editor and
 * passes the result to performSave. It shows a retry toast if the capture yields null or anything
 * throws.
 */
package welrovia.libs.editor;

import android.view.View;
import android.widget.Toast;

/**
 * Export Button Click Handler Listener
 */
class LandscapeExportClickListener implements View.OnClickListener {
    final Activities_EditorLandscape activity;

    LandscapeExportClickListener(final Activities_EditorLandscape activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // A failed capture asks the user to try again.
        try {
            if (activity.captureCropLayout() != null) {
                activity.performSave(activity.captureCropLayout());
            } else {
                Toast.makeText(activity.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Exceptions from either the capture or performSave land here and get the same toast
            // as a null capture.
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
        }
    }
}
