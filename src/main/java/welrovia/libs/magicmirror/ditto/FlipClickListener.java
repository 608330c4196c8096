package welrovia.libs.magicmirror.ditto;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Flips the photo left to right in every cell: the mirrored copy becomes the shown one, and the
 * shown one stays as its mirror.
 */
class FlipClickListener implements View.OnClickListener {
    final Activities_Ditto activity;

    FlipClickListener(Activities_Ditto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap shown = activity.scaledBitmap;
        activity.scaledBitmap = activity.mirroredBitmap;
        activity.mirroredBitmap = shown;
        activity.refreshImages();
    }
}
