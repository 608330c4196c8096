/*
 * Shows the picture that was last saved and lets the user send it to another app. onCreate reads
 * the file path once, decodes it into the preview and gives the share button a listener built with
 * this activity. shareImage then offers that same path through a content URI.
 */
package welrovia.libs.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;
import welrovia.libs.save.SaveSettings;

import java.io.File;

/**
 * Shows the picture an editor has just saved (its path is the "path" preference of "myshare")
 * and offers it to other apps.
 */
public class Activities_ShareImage extends Activity {
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        // If "path" was never stored, SaveSettings.filePath is used instead. The path is read only
        // here, so shareImage always sends the file chosen when the screen was created.
        path = getSharedPreferences("myshare", MODE_PRIVATE).getString("path", SaveSettings.filePath);
        ((ImageView) findViewById(R.id.imgShareImage)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.btnShareImage).setOnClickListener(new ShareClickListener(this));
    }

    void shareImage() {
        // The authority is the package name plus ".fileprovider", and a provider must be declared
        // for it. getUriForFile throws IllegalArgumentException for a file outside that provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/png");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app could not open the content URI.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, getString(R.string.share_image)));
    }
}
