/*
 * Saves a bitmap to the gallery off the main thread. onPreExecute shows a SaveHelper progress
 * dialog. doInBackground trims the bitmap to its content, sets a file name from app_name and the
 * current milliseconds, and calls saveToGallery. onPostExecute dismisses the progress; on success
 * it opens Activities_Slash, finishes the activity and calls showInterstitial, and otherwise it
 * shows a failure toast.
 */
package welrovia.libs.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

import java.util.Calendar;

public class FeatherSaveTask extends AsyncTask<Void, Void, Void> {
	final FeatherActivity activity;
	private Bitmap bitmap;
	private Context context;
	private int height;
	private welrovia.libs.save.SaveHelper progress;
	private boolean saved;
	private int width;

	public FeatherSaveTask(FeatherActivity activity, Context context, Bitmap bitmap) {
		this.activity = activity;
		this.context = context;
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
		this.bitmap = bitmap;
	}

	@Override
	protected void onPreExecute() {
		this.progress = new welrovia.libs.save.SaveHelper(this.context);
		this.progress.setMessage("Saving Photo...");
		this.progress.show();
		super.onPreExecute();
	}

	protected Void saveImage(Void[] params) {
		// Width and height come from the constructor. If either is zero, trimming and saving are
		// skipped, saved stays false and the failure toast appears.
		if ((this.width != 0) && (this.height != 0)) {
			this.bitmap = trimBitmap(this.bitmap);
			welrovia.libs.save.SaveSettings.fileName = this.context.getString(R.string.app_name) + "_" + Calendar.getInstance().getTimeInMillis();
			this.saved = activity.saveToGallery("", 100, this.bitmap);
		}
		return null;
	}

	protected void showSaveResult(Void result) {
		if (this.progress != null)
			this.progress.dismiss();
		if (this.saved) {
			Toast.makeText(this.context, "Saving photo in Crop Image", Toast.LENGTH_SHORT).show();
			activity.startActivity(new Intent(activity, Activities_Slash.class));
			activity.finish();
			activity.showInterstitial();
		} else {
			Toast.makeText(this.context, "Saving Failed", Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}

	// Crops the bitmap to the bounding box of its non-transparent pixels
	private Bitmap trimBitmap(Bitmap bitmap) {
		// imgWidth and imgWidth1 track the lowest and highest x, and imgHeight1 and imgHeight the
		// lowest and highest y. The minimums start at the far edge and the maximums at 0, so the
		// first counted pixel sets all four.
		int imgHeight = 0;
		int imgWidth = bitmap.getWidth();
		int imgHeight1 = bitmap.getHeight();
		int imgWidth1 = 0;
		for (int i = 0; i < bitmap.getWidth(); i++) {
			for (int j = 0; j < bitmap.getHeight(); j++) {
				// Only an ARGB value of exactly 0 counts as empty, so a pixel with zero alpha but
				// nonzero color bits still counts as content.
				if (bitmap.getPixel(i, j) != 0) {
					if (imgWidth > i) {
						imgWidth = i;
					}
					if (imgWidth1 < i) {
						imgWidth1 = i;
					}
					if (imgHeight1 > j) {
						imgHeight1 = j;
					}
					if (imgHeight < j) {
						imgHeight = j;
					}
				}
			}
		}

		// Converts the found min and max coordinates into crop width and height, both included.
		imgWidth1 -= imgWidth - 1;
		// Content spanning x 10 to 19 and y 5 to 7 gives width 19 - 9 = 10 and height 7 - 4 = 3.
		imgHeight -= imgHeight1 - 1;
		// A fully transparent bitmap is returned uncropped.
		if ((imgWidth1 > 0) && (imgHeight > 0))
			bitmap = Bitmap.createBitmap(bitmap, imgWidth, imgHeight1,
					imgWidth1, imgHeight);
		return bitmap;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return saveImage(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showSaveResult(result);
	}
}
