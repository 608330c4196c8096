package welrovia.libs.magicmirror;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Flips the photo left to right: the photo and its mirrored copy change places, and every cell
 * is refreshed.
 */
class FlipClickListener implements View.OnClickListener {
	final Activities_Echo activity;

	FlipClickListener(Activities_Echo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bitmap photo = activity.echoBitmap;
		activity.echoBitmap = activity.mirroredBitmap;
		activity.mirroredBitmap = photo;
		activity.setPreviewImages();
	}
}
