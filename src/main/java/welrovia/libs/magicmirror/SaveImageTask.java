package welrovia.libs.magicmirror;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;
import welrovia.libs.activitys.Activities_ShareImage;
import welrovia.libs.save.SaveHelper;
import welrovia.libs.save.SaveSettings;

/**
 * Saves the captured composition off the UI thread under a new name, then opens the share screen
 * on the file written.
 */
class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
	final Activities_Echo activity;
	final Context context;
	final Bitmap bitmap;

	SaveImageTask(Activities_Echo activity, Context context, Bitmap bitmap) {
		this.activity = activity;
		this.context = context;
		this.bitmap = bitmap;
	}

	@Override
	protected void onPreExecute() {
		activity.saveHelper = new SaveHelper(activity);
		activity.saveHelper.setMessage("Saving Photo...");
		activity.saveHelper.show();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// The app name and the time, e.g. "Photo Effects_1700000000000"; saveImage adds ".png".
		SaveSettings.fileName = context.getString(R.string.app_name) + "_"
				+ System.currentTimeMillis();
		return activity.saveImage("", 100, bitmap);
	}

	@Override
	protected void onPostExecute(Boolean saved) {
		activity.saveHelper.dismiss();
		if (!saved) {
			Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
			return;
		}
		// The same path saveImage writes to.
		SaveSettings.filePath = Environment.getExternalStorageDirectory() + "/DCIM/"
				+ context.getString(R.string.app_name) + "/saved/" + SaveSettings.fileName + ".png";
		activity.prefsEditor.putString("path", SaveSettings.filePath).commit();
		context.startActivity(new Intent(context, Activities_ShareImage.class));
		activity.showAd();
	}
}
