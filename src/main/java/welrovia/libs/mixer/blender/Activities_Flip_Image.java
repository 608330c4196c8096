package welrovia.libs.mixer.blender;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.ImageView;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

/**
 * Shows the picture at the file path of the extra "uri", flips it as often as the user wants,
 * and hands it back in resultBitmap with RESULT_OK.
 */
public class Activities_Flip_Image extends Activity {
    /** The picture handed back to the blender. */
    public static Bitmap resultBitmap;
    Bitmap bitmap;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blender_flip_image);
        bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("uri"));
        imageView = (ImageView) findViewById(R.id.ivFlipImage);
        imageView.setImageBitmap(bitmap);
        findViewById(R.id.btnFlipImage).setOnClickListener(new FlipClickListener(this));
        findViewById(R.id.btnFlipDone).setOnClickListener(new FlipDoneClickListener(this));
    }

    void flipImage() {
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        imageView.setImageBitmap(bitmap);
    }
}
