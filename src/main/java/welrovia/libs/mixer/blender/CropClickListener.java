package welrovia.libs.mixer.blender;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks the picture to lay over the base from the device's images (request 1); it then goes
 * through the flip screen and comes back as a layer.
 */
class CropClickListener implements View.OnClickListener {
    final Activities_Blender activity;

    CropClickListener(Activities_Blender activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }
}
