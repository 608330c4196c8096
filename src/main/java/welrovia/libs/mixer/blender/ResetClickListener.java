/*
 * Clears every layer from subLayout and drops the selection, so the bars and delete no longer
 * point at a removed view.
 */
package welrovia.libs.mixer.blender;

import android.view.View;

/**
 * Removes every layer; the base picture stays.
 */
class ResetClickListener implements View.OnClickListener {
    final Activities_Blender activity;

    ResetClickListener(Activities_Blender activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.subLayout.removeAllViews();
        Activities_Blender.selectedLayerImage = null;
    }
}
