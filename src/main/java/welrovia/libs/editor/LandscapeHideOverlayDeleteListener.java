/*
 * Handles a delete click in the landscape editor. It hides the crop tool scroll area and then asks
 * the crop canvas to remove its currently selected item.
 */
package welrovia.libs.editor;

import android.view.View;

/**
 * HideOverlay Click Handler
 */
class LandscapeHideOverlayDeleteListener implements View.OnClickListener {
    final Activities_EditorLandscape activity;

    LandscapeHideOverlayDeleteListener(final Activities_EditorLandscape activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.cropToolScroll.setVisibility(View.GONE);
        activity.cropCanvasView.deleteSelected();
    }
}
