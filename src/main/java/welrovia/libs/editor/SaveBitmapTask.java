/*
 * Saves a bitmap off the UI thread and then opens the share screen. onPreExecute shows the
 * editor's SaveHelper. doInBackground trims transparent borders, names the file and calls the
 * editor's saveBitmapToFile. onPostExecute dismisses the helper and, on success, records the file
 * path in SaveSettings and the editor's preferences before starting Activities_ShareImage. The
 * saved flag and SaveSettings.fileName carry the result from the background step to the UI step.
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

public class SaveBitmapTask extends AsyncTask<Void, Void, Void> {

	/**
	 * Stays false unless doInBackground runs the save and saveBitmapToFile reports success.
	 */
	private boolean saved;
	private Bitmap bitmap;
	private Context context;
	private int width, height;

	final Activities_EditorPortrait editor;

	public SaveBitmapTask(Activities_EditorPortrait editor, Context context,
			Bitmap bitmap) {
		super();
		this.editor = editor;
		this.context = context;
		// The size is read here, before any trimming, and it decides whether doInBackground saves
		// at all.
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
		this.bitmap = bitmap;
	}

	@Override
	protected void onPreExecute() {
		// show progress dialog
		editor.saveHelper = new SaveHelper(editor);
		editor.saveHelper.setMessage("Saving Photo...");
		editor.saveHelper.show();
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		// A zero width or height skips the save and leaves saved false, so onPostExecute shows the
		// failure toast.
		if (width != 0 && height != 0) {

			bitmap = trimTransparentEdges(bitmap);

			// The name is the app name, an underscore and the current time in milliseconds;
			// onPostExecute appends .png when it builds the path.
			SaveSettings.fileName = new StringBuilder()
					.append(context.getString(R.string.app_name)).append("_")
					.append(Calendar.getInstance().getTimeInMillis())
					.toString();
			saved = editor.saveBitmapToFile("", 100, bitmap);

		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		// saveHelper is set in onPreExecute; the check keeps dismiss from running on a null
		// helper.
		if (editor.saveHelper != null) {
			editor.saveHelper.dismiss();
		}
		// show toast
		if (saved) {
			Toast.makeText(context, "Saving photo in your Creations",
					Toast.LENGTH_SHORT).show();
			// The same path goes into SaveSettings.filePath and the "path" preference, and commit
			// writes synchronously, so both are stored before the share activity starts.
			editor.prefsEditor.putInt("sharecollage", 2);
			SaveSettings.filePath = Environment.getExternalStorageDirectory()
					+ "/DCIM/"
					+ editor.getApplicationContext().getResources()
							.getString(R.string.app_name) + "/saved/"
					+ SaveSettings.fileName + ".png";

			editor.prefsEditor
					.putString(
							"path",
							Environment.getExternalStorageDirectory()
									+ "/DCIM/"
									+ editor.getApplicationContext()
											.getResources()
											.getString(R.string.app_name)
									+ "/saved/" + SaveSettings.fileName
									+ ".png");
			editor.prefsEditor.commit();
			Intent ishare = new Intent(context, Activities_ShareImage.class);
			context.startActivity(ishare);
			editor.showInterstitialAd();
		} else
			Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
		super.onPostExecute(result);
	}

	/**
	 * Crops to the bounding box of non-transparent pixels by checking every pixel. Example: opaque
	 * pixels spanning x 10..49 and y 5..24 give a 40 by 20 crop at (10, 5).
	 */
	private Bitmap trimTransparentEdges(Bitmap img) {

		int imgHeight = img.getHeight();
		int imgWidth = img.getWidth();
		int smallX = 0;
		int largeX = 0;
		int smallY = 0;
		int largeY = 0;

		// The minimum trackers start at the full size and the maxima at zero. One opaque pixel at
		// (0, 0) therefore still yields a 1 by 1 crop, while a 100-wide image with no opaque pixel
		// gives newWidth -99.
		int smallXTemp = imgWidth;
		int smallYTemp = imgHeight;

		for (int x = 0; x < imgWidth; x++) {
			for (int y = 0; y < imgHeight; y++) {
				if (img.getPixel(x, y) != Color.TRANSPARENT) {
					if (smallYTemp > y) {
						smallYTemp = y;
					}

					if (largeY < y) {
						largeY = y;
					} else {
						largeY = largeY;
					}

					if (smallXTemp > x) {
						smallXTemp = x;
					}

					if (largeX < x) {
						largeX = x;
					} else {
						largeX = largeX;
					}
				}
			}
		}

		smallX = smallXTemp;
		smallY = smallYTemp;

		int newWidth = largeX - smallX + 1;
		int newHeight = largeY - smallY + 1;
		Bitmap cropImg = img;

		// A non-positive size, as when every pixel is transparent, returns the input bitmap
		// uncropped.
		if (newWidth > 0 && newHeight > 0) {
			cropImg = Bitmap.createBitmap(img, smallX, smallY, newWidth,
					newHeight);
		}

		return cropImg;
	}

}
