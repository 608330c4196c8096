/*
 * Starts the image loader once and fills the static SaveSettings screen height and folder name,
 * then shows the static sourceImage. choosePhoto opens the gallery with request 108. On RESULT_OK
 * the picture comes back through SaveSettings.backgroundBitmap, is kept in sourceImage and is
 * shown. The open methods start the other screens, and two of them first store a tutorial flag,
 * but only when it is absent.
 */
package welrovia.libs.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;
import welrovia.libs.gallery.Activities_Gallery;
import welrovia.libs.save.SaveSettings;

/**
 * The start and home screen: the user picks the photo to work on and opens each screen.
 */
public class Activities_Slash extends Activity {
    /** The photo the user works on. */
    public static Bitmap sourceImage;
    ImageView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slash);
        // ImageLoader is a process-wide singleton, so the isInited check stops a second init when
        // this screen is created again.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        SaveSettings.screenHeight = getResources().getDisplayMetrics().heightPixels;
        SaveSettings.folderName = getString(R.string.app_name);
        photoView = (ImageView) findViewById(R.id.imgSlashPhoto);
        // sourceImage is static, so a photo picked earlier is shown again after the screen is
        // recreated. Before any pick it is null and the view stays empty.
        photoView.setImageBitmap(sourceImage);
    }

    public void choosePhoto(View v) {
        Intent intent = new Intent(this, Activities_Gallery.class);
        intent.putExtra("cropDialog", true);
        intent.putExtra("portLand", 1);
        // 108 is the request code that onActivityResult checks.
        startActivityForResult(intent, 108);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request leaves the current photo as it is.
        if (requestCode == 108 && resultCode == RESULT_OK) {
            // The picture is taken from the static SaveSettings.backgroundBitmap, not from the
            // result Intent.
            sourceImage = SaveSettings.backgroundBitmap;
            photoView.setImageBitmap(sourceImage);
        }
    }

    /** The eraser, on the photo chosen here; its tutorial runs the first time it is opened. */
    public void openEraser(View v) {
        android.content.SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // Only a missing key is written, so a value already stored, true or false, is kept on
        // later opens. commit() writes synchronously before the eraser starts.
        if (!prefs.contains("needForTut")) {
            prefs.edit().putBoolean("needForTut", true).commit();
        }
        startActivity(new Intent(this, EraserActivity.class));
    }

    public void openPortraitEditor(View v) {
        startActivity(new Intent(this, welrovia.libs.editor.Activities_EditorPortrait.class));
    }

    public void openLandscapeEditor(View v) {
        startActivity(new Intent(this, welrovia.libs.editor.Activities_EditorLandscape.class));
    }

    public void openErase(View v) {
        startActivity(new Intent(this, Activities_Erase.class));
    }

    public void openEcho(View v) {
        startActivity(new Intent(this, welrovia.libs.magicmirror.Activities_Echo.class));
    }

    public void openDitto(View v) {
        startActivity(new Intent(this, welrovia.libs.magicmirror.ditto.Activities_Ditto.class));
    }

    /** The blender; its tutorial ("tut" 0) runs the first time it is opened. */
    public void openBlender(View v) {
        // This uses the default preferences file, not "MyPrefs" as openEraser does, so the two
        // tutorial flags live in different files.
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        // As with the eraser flag, "tut" is set to 0 only when it is missing, and any stored value
        // is kept.
        if (!prefs.contains("tut")) {
            prefs.edit().putInt("tut", 0).commit();
        }
        startActivity(new Intent(this, welrovia.libs.mixer.blender.Activities_Blender.class));
    }
}
