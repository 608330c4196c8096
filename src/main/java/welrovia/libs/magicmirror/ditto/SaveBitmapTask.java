/*
 * Runs the ditto screen's save as an AsyncTask: onPreExecute shows a progress helper on the UI
 * thread, doInBackground names the file and has the activity write the bitmap, and onPostExecute
 * hides the helper and then either toasts a failure or records the file path and opens sharing.
 * The helper lives in the activity's saver field, so the pre and post steps share it there.
 */
package welrovia.libs.magicmirror.ditto;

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
 * Saves the captured picture off the UI thread under a new name, then opens the share screen on
 * the file it wrote.
 */
class SaveBitmapTask extends AsyncTask<Void, Void, Boolean> {
    final Activities_Ditto activity;
    final Context context;
    final Bitmap bitmap;

    SaveBitmapTask(Activities_Ditto activity, Context context, Bitmap bitmap) {
        this.activity = activity;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    protected void onPreExecute() {
        activity.saver = new SaveHelper(activity);
        activity.saver.setMessage("Saving Photo...");
        activity.saver.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The name goes into shared static state before the write, because the path rebuilt in
        // onPostExecute reads it back; a save at time 1700000000000 is named app_name plus
        // "_1700000000000".
        SaveSettings.fileName = context.getString(R.string.app_name) + "_" + System.currentTimeMillis();
        // The empty string and 100 pass straight to saveBitmap, whose boolean becomes saved in
        // onPostExecute.
        return activity.saveBitmap("", 100, bitmap);
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        activity.saver.dismiss();
        if (!saved) {
            Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
            return;
        }
        // The same folder and name saveBitmap wrote to.
        SaveSettings.filePath = Environment.getExternalStorageDirectory() + "/DCIM/"
                + context.getString(R.string.app_name) + "/saved/" + SaveSettings.fileName + ".png";
        // commit writes the preference at once, before the share screen is started.
        activity.prefsEditor.putString("path", SaveSettings.filePath).commit();
        context.startActivity(new Intent(context, Activities_ShareImage.class));
        // The ad is shown only after a successful save.
        activity.showAd();
    }
}
