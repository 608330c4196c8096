/*
 * Saves the blender's picture in three phases: onPreExecute puts up a progress helper kept in the
 * activity's saveHelper field, doInBackground sets the shared file name and has the activity write
 * the bitmap, and onPostExecute takes the helper down and then either rebuilds the saved file's
 * path and opens sharing or shows a failure toast.
 */
package welrovia.libs.mixer.blender;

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
 * Saves the blend off the UI thread under the name "<app_name>_<time>", then hands the saved
 * file's path to the share screen (SaveSettings and the "path" preference of "myshare").
 */
class BlendTask extends AsyncTask<Void, Void, Boolean> {
    final Activities_Blender activity;
    final Context context;
    final Bitmap bitmap;

    BlendTask(Activities_Blender activity, Context context, Bitmap bitmap) {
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
        // The millisecond time gives each save its own name; a save at time 1700000000000 is named
        // app_name plus "_1700000000000".
        SaveSettings.fileName = context.getString(R.string.app_name) + "_" + System.currentTimeMillis();
        // The write runs on the worker thread, and its boolean arrives in onPostExecute as saved.
        return activity.saveBitmapToGallery("", 100, bitmap);
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        // The helper is dismissed before either branch, so it also closes when saving fails.
        activity.saveHelper.dismiss();
        if (saved) {
            // The folder and name saveBitmapToGallery writes to.
            SaveSettings.filePath = Environment.getExternalStorageDirectory() + "/DCIM/"
                    + context.getString(R.string.app_name) + "/saved/" + SaveSettings.fileName + ".png";
            // commit writes the path to preferences at once, before the share screen is started.
            activity.prefsEditor.putString("path", SaveSettings.filePath).commit();
            context.startActivity(new Intent(context, Activities_ShareImage.class));
            // The interstitial is shown only after a successful save, just after the share screen
            // is launched.
            activity.showInterstitialAd();
        } else {
            Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
