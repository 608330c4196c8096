/*
 * Deletes the selected layer and clears the selection; with no selection a click does nothing.
 */
package welrovia.libs.mixer.blender;

import android.view.View;

/**
 * Removes the selected layer (the last one touched).
 */
class DeleteClickListener implements View.OnClickListener {
    final Activities_Blender activity;

    DeleteClickListener(Activities_Blender activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Activities_Blender.selectedLayerImage != null) {
            // The selection is the faded image inside a layer, so its parent is the view that gets
            // removed.
            activity.subLayout.removeView((View) Activities_Blender.selectedLayerImage.getParent());
            Activities_Blender.selectedLayerImage = null;
        }
    }
}
