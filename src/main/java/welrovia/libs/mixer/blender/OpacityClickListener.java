package welrovia.libs.mixer.blender;

import android.view.View;

/**
 * Opens the opacity and size bars, closing the background dialog, or closes them again.
 * seekBarsClosed is true while the bars are closed. In tutorial step 2 it shows the last hint and
 * enables Save (step 3).
 */
class OpacityClickListener implements View.OnClickListener {
    final Activities_Blender activity;

    OpacityClickListener(Activities_Blender activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean open = Activities_Blender.seekbarLayout.getVisibility() != View.VISIBLE;
        Activities_Blender.seekbarLayout.setVisibility(open ? View.VISIBLE : View.GONE);
        Activities_Blender.seekBarsClosed = !open;
        if (open) {
            Activities_Blender.dialogLayout.setVisibility(View.GONE);
            Activities_Blender.backgroundDialogClosed = true;
        }
        if (Activities_Blender.prefs.getInt("tut", 9) == 2) {
            Activities_Blender.cropHint.setVisibility(View.GONE);
            Activities_Blender.saveHint.setVisibility(View.VISIBLE);
            Activities_Blender.saveButton.setEnabled(true);
            Activities_Blender.prefs.edit().putInt("tut", 3).commit();
        }
    }
}
