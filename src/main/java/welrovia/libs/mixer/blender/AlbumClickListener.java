/*
 * Opens the system picker over the device's external image store with request code 3; the chosen
 * item comes back to the activity's onActivityResult under that code.
 */
package welrovia.libs.mixer.blender;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks the base picture from the device's images (request 3).
 */
class AlbumClickListener implements View.OnClickListener {
    final Activities_Blender activity;

    AlbumClickListener(Activities_Blender activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
    }
}
