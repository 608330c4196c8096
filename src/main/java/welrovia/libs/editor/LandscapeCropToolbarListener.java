/*
 * Click handler that passes every click straight to the landscape editor's toggleCropToolbar and
 * holds no state of its own.
 */
package welrovia.libs.editor;

import android.view.View;

class LandscapeCropToolbarListener implements View.OnClickListener {
    final Activities_EditorLandscape activity;

    LandscapeCropToolbarListener(final Activities_EditorLandscape activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.toggleCropToolbar();
    }
}
