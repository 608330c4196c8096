package welrovia.libs.mixer.blender;

import android.view.View;

/**
 * Opens the background dialog, closing the seek bars, or closes it again.
 * backgroundDialogClosed is true while the dialog is closed.
 */
class BackgroundClickListener implements View.OnClickListener {
    final Activities_Blender activity;

    BackgroundClickListener(Activities_Blender activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean open = Activities_Blender.dialogLayout.getVisibility() != View.VISIBLE;
        Activities_Blender.dialogLayout.setVisibility(open ? View.VISIBLE : View.GONE);
        Activities_Blender.backgroundDialogClosed = !open;
        if (open) {
            Activities_Blender.seekbarLayout.setVisibility(View.GONE);
            Activities_Blender.seekBarsClosed = true;
        }
    }
}
