/*
 * Handles a click in the landscape editor by hiding the crop tool scroll area and then opening the
 * text dialog through the activity.
 */
package welrovia.libs.editor;

import android.view.View;

/**
 * HideOverlay Click Handler
 */
class LandscapeHideOverlayTextListener implements View.OnClickListener {
    final Activities_EditorLandscape activity;

    LandscapeHideOverlayTextListener(final Activities_EditorLandscape activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.cropToolScroll.setVisibility(View.GONE);
        activity.showTextDialog();
    }
}
