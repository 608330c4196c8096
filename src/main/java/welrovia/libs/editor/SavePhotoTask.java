/*
 * Saves an image from the landscape editor off the main thread. Before it runs, it shows a
 * progress dialog. In the background it trims fully transparent borders and writes the bitmap
 * under a timestamped name. Afterwards it dismisses the dialog. On success it stores the saved
 * path in preferences, opens the share screen and shows an interstitial ad; otherwise it reports
 * failure. The outcome passes from the background step to the result step through the saved field.
 */
package welrovia.libs.editor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

import welrovia.libs.activitys.Activities_ShareImage;
import welrovia.libs.save.SaveHelper;
import welrovia.libs.save.SaveSettings;

import java.util.Calendar;

/**
 * Creation Save Handling
 */
public class SavePhotoTask extends AsyncTask<Void, Void, Void> {
	final Activities_EditorLandscape activity;
	/**
	 * Read from the bitmap at construction; a zero in either one skips the save and leaves saved
	 * false, which leads to the failure toast.
	 */
	private int width, height;
	private Bitmap bitmap;
	private Context context;
	private boolean saved;

	public SavePhotoTask(final Activities_EditorLandscape activity,
			final Context context, final Bitmap bitmap) {
		super();
		this.activity = activity;
		this.context = context;
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
		this.bitmap = bitmap;
	}

	@Override
	protected void onPreExecute() {
		activity.saveHelper = new SaveHelper(activity);
		activity.saveHelper.setMessage("Saving Photo...");
		activity.saveHelper.show();
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... voidParams) {
		if (width != 0 && height != 0) {
			bitmap = trimTransparentBorders(bitmap);
			// The name is the app name, an underscore, then the current epoch time in
			// milliseconds.
			SaveSettings.fileName = context.getString(R.string.app_name) + "_"
					+ Calendar.getInstance().getTimeInMillis();
			saved = activity.saveBitmapToFile("", 100, bitmap);
		}
		return null;
	}

	protected void onPostSave(Void v) {

		if (activity.saveHelper != null) {
			activity.saveHelper.dismiss();
		}

		// saved is written in doInBackground and read here; AsyncTask runs onPostExecute, and so
		// this method, on the main thread after the background step has finished.
		if (saved) {
			Toast.makeText(context, "Saving photo in your Creations",
					Toast.LENGTH_SHORT).show();
			activity.prefsEditor.putInt("sharecollage", 2);
			SaveSettings.filePath = Environment.getExternalStorageDirectory()+ "/DCIM/"+ activity
							.getApplicationContext().getResources()
							.getString(R.string.app_name)+ "/saved/"+ SaveSettings.fileName+ ".png";

			activity.prefsEditor.putString("path", Environment.getExternalStorageDirectory()+ "/DCIM/"+ SaveSettings.folderName+ "/saved/"+ SaveSettings.fileName+ ".png");

			activity.prefsEditor.commit();
			Intent intent = new Intent(context, Activities_ShareImage.class);
			context.startActivity(intent);

			activity.showInterstitialAd();

		} else {
			Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
		}

		super.onPostExecute(v);
	}

	@Override
	protected void onPostExecute(Void v) {
		onPostSave(v);
	}

	/**
	 * Remove transparent parts of the Bitmap
	 */
	private Bitmap trimTransparentBorders(final Bitmap bitmap) {
		// The bounds start inverted, with the minimums at the size and the maximums at zero, so
		// the first counted pixel sets all four.
		int minX = bitmap.getWidth();
		int minY = bitmap.getHeight();
		int maxX = 0, maxY = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				// Only pixels exactly equal to Color.TRANSPARENT, value 0, are skipped; a pixel
				// with zero alpha but non-zero colour bytes still counts as content.
				if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
					if (minX > x) {
						minX = x;
					}
					if (maxX < x) {
						maxX = x;
					}
					if (minY > y) {
						minY = y;
					}
					if (maxY < y) {
						maxY = y;
					}
				}
			}
		}
		// Example: counted pixels spanning x 3 to 7 and y 2 to 4 give a 5 by 3 crop at (3,2). With
		// no counted pixels, minX stays at the width and maxX at 0, so width is at most 0 and the
		// original bitmap is returned.
		int width = maxX - minX + 1;
		int height = maxY - minY + 1;
		return (width > 0 && height > 0) ? Bitmap.createBitmap(bitmap, minX,
				minY, width, height) : bitmap;
	}
}
