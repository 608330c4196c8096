package welrovia.libs.mixer.blender;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import welrovia.libs.save.SaveSettings;

import java.io.File;

/**
 * Takes the base picture with the camera into the temp file (request 4). backgroundUri points at
 * that file, so the reload of request 4 resizes the photo.
 */
class CameraClickListener implements View.OnClickListener {
    final Activities_Blender activity;

    CameraClickListener(Activities_Blender activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        File photo = new File(Environment.getExternalStorageDirectory(), SaveSettings.tempImageName);
        activity.backgroundUri = Uri.fromFile(photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 4);
    }
}
