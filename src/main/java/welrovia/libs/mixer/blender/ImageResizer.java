package welrovia.libs.mixer.blender;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a picture scaled to a given width, its height in proportion, as a JPEG.
 */
class ImageResizer {

    static void resizeImage(String sourcePath, String destinationPath, int width) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        // A large photo is decoded at the smallest power-of-two reduction still as wide as width.
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(sourcePath, options);
        Bitmap resized = Bitmap.createScaledBitmap(source, width, source.getHeight() * width / source.getWidth(), true);
        try (FileOutputStream out = new FileOutputStream(destinationPath)) {
            resized.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
