/*
 * Turns the gallery's bitmap a quarter turn clockwise per tap, so 400 x 300 becomes 300 x 400, and
 * shows the new copy. Any exception leaves the bitmap and view as they were.
 */
package welrovia.libs.gallery;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

class RotateClickListener implements View.OnClickListener {
    final Activities_Gallery gallery;

    RotateClickListener(Activities_Gallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            gallery.bitmap = Bitmap.createBitmap(gallery.bitmap, 0, 0, gallery.bitmap.getWidth(), gallery.bitmap.getHeight(), matrix, true);
            gallery.imageView.setImageBitmap(gallery.bitmap);
        } catch (Exception e) {
        }
    }
}
