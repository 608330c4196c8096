package welrovia.libs.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import welrovia.libs.save.SaveSettings;

/**
 * Crop Canvas Image Selection Handler
 */
class LandscapeImagePickListener implements AdapterView.OnItemClickListener {
    final Activities_EditorLandscape activity;

    LandscapeImagePickListener(final Activities_EditorLandscape activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // position indexes savedImageItems directly, so the list must be in the same order as the
        // adapter showing it.
        SaveSettings.filePath = activity.savedImageItems.get(position).getPath();
        // The path goes into a static field, so the selection stays visible outside this listener.
        // The bitmap was also kept in Activities_Erase.overlayBitmap, a screen that does not
        // build yet; the erase screen sets that field itself before it reads it.
        final Bitmap overlayBitmap = BitmapFactory.decodeFile(SaveSettings.filePath);
        final BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), overlayBitmap);
        activity.cropCanvasView.addDrawable(activity.getApplicationContext(), drawable);
        // The dialog closes only after the drawable has been added.
        activity.savedImagesDialog.cancel();
    }
}
