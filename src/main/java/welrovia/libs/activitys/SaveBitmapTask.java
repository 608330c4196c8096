/*
 * Runs as an AsyncTask in three steps. onPreExecute, on the UI thread, shows a SaveHelper progress
 * dialog. doInBackground names the file and writes the bitmap through the activity's saveBitmap.
 * onPostExecute, back on the UI thread, closes the dialog and reports the result. The name travels
 * through the static SaveSettings.fileName, so it has to be set before saveBitmap runs.
 */
package welrovia.libs.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;
import welrovia.libs.editor.Activities_EditorPortrait;
import welrovia.libs.save.SaveHelper;
import welrovia.libs.save.SaveSettings;

/**
 * Saves the cut-out as DCIM/<app_name>/<app_name>_<time>.png off the UI thread, then opens the
 * portrait editor, whose saved cut-outs list shows it.
 */
class SaveBitmapTask extends AsyncTask<Void, Void, Boolean> {
    final Activities_Erase activity;
    private final Context context;
    private final Bitmap bitmap;
    private SaveHelper progress;

    SaveBitmapTask(Activities_Erase activity, Context context, Bitmap bitmap) {
        this.activity = activity;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    protected void onPreExecute() {
        progress = new SaveHelper(context);
        progress.setMessage("Saving Photo...");
        progress.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Milliseconds since the epoch keep names apart for saves made at least a millisecond
        // apart: a save at time t is named <app_name>_t.
        SaveSettings.fileName = context.getString(R.string.app_name) + "_" + System.currentTimeMillis();
        return activity.saveBitmap("", 100, bitmap);
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        progress.dismiss();
        if (saved) {
            Toast.makeText(context, "Saving photo in Crop Image", Toast.LENGTH_SHORT).show();
            // Only on success does the portrait editor open, with the interstitial asked for just
            // after.
            activity.startActivity(new Intent(activity, Activities_EditorPortrait.class));
            activity.showInterstitial();
        } else {
            Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
