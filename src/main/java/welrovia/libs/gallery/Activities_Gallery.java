/*
 * Lets the user pick an album image, preview it in a dialog, and return it as the background.
 * AlbumManager fills the gallery layout and calls onImageSelected with a path. That call starts
 * LoadImageTask on the path and wires the dialog's rotate and done buttons. loadSelectedImage
 * fills the bitmap field, which done then publishes through a static field before the activity
 * finishes.
 */
package welrovia.libs.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;
import welrovia.libs.save.SaveSettings;

/**
 * Picks one image from the device's albums. Started for request 108 with the extra "portLand"
 * (1 portrait, 2 landscape); on done the bitmap goes back in SaveSettings.backgroundBitmap.
 */
public class Activities_Gallery extends Activity implements ImageSelectListener {
    Dialog dialog;
    ImageView imageView;
    Bitmap bitmap;
    Button rotateButton;
    Button doneButton;
    String selectedImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        new AlbumManager(this, (LinearLayout) findViewById(R.id.linearGallery), this);
    }

    @Override
    public void onImageSelected(String imagePath) {
        selectedImage = imagePath;
        new LoadImageTask(this).execute(new String[]{imagePath});
        imageView = (ImageView) dialog.findViewById(R.id.imgCropDialog);
        rotateButton = (Button) dialog.findViewById(R.id.btnRotate);
        doneButton = (Button) dialog.findViewById(R.id.btnDone);
        // Both buttons start disabled, so nothing can be rotated or returned yet; nothing in this
        // method enables them again.
        rotateButton.setEnabled(false);
        doneButton.setEnabled(false);
        rotateButton.setOnClickListener(new RotateClickListener(this));
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image travels through the static field, so the result Intent carries no
                // data, and the caller must read SaveSettings.backgroundBitmap.
                SaveSettings.backgroundBitmap = bitmap;
                setResult(RESULT_OK, new Intent());
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Loads the image at filePath upright and sampled down to the screen, turned for landscape.
     */
    void loadSelectedImage(boolean isCamera, String filePath) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // A missing extra defaults to 1 and counts as portrait. In landscape the screen sides
        // swap: on a 1080x1920 display, width becomes 1920 and height 1080.
        boolean landscape = getIntent().getIntExtra("portLand", 1) == 2;
        int width = landscape ? metrics.heightPixels : metrics.widthPixels;
        int height = landscape ? metrics.widthPixels : metrics.heightPixels;
        bitmap = GalleryBitmapUtils.loadScaledBitmap(this, width, height, isCamera, null, filePath);
    }
}
