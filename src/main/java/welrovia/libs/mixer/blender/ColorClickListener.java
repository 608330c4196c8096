package welrovia.libs.mixer.blender;

import android.graphics.Color;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Makes the base a plain colour chosen in the colour picker: the picture is cleared and the
 * colour shows in its place.
 */
class ColorClickListener implements View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {
    final Activities_Blender activity;

    ColorClickListener(Activities_Blender activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AmbilWarnaDialog(activity, Color.WHITE, false, this).show();
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        activity.mainImage.setImageBitmap(null);
        activity.mainLayout.setBackgroundColor(color);
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
