/*
 * Loads the chosen image off the main thread. Before the work starts, it builds a full-screen
 * transparent dialog with its loading layout visible, and the background step asks the gallery to
 * load its selectedImage. Afterwards the gallery's bitmap is shown, rotate and done are enabled,
 * and the layout is hidden.
 */
package welrovia.libs.gallery;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

class LoadImageTask extends AsyncTask {
    final Activities_Gallery gallery;
    LinearLayout dialogLayout;

    @Override
    protected Object doInBackground(Object... params) {
        return loadImage((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showImage((Bitmap) result);
    }

    LoadImageTask(Activities_Gallery gallery) {
        this.gallery = gallery;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        gallery.dialog = new Dialog(gallery, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        gallery.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        gallery.dialog.setContentView(R.layout.dialog_image_crop);
        dialogLayout = (LinearLayout) gallery.dialog.findViewById(R.id.linearCropDialog);
        dialogLayout.setVisibility(View.VISIBLE);
    }

    protected Bitmap loadImage(String... paths) {
        // The string parameters are ignored and null is returned; the image reaches the screen
        // through gallery.bitmap instead.
        gallery.loadSelectedImage(true, gallery.selectedImage);
        return null;
    }

    protected void showImage(Bitmap result) {
        gallery.imageView.setImageBitmap(gallery.bitmap);
        gallery.rotateButton.setEnabled(true);
        gallery.doneButton.setEnabled(true);
        // dialogLayout is set in onPreExecute, which runs before this.
        dialogLayout.setVisibility(View.GONE);
    }
}
