package welrovia.libs.mixer.blender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Captures the blend (the base picture with its layers) and saves it. In tutorial step 3 the
 * tutorial ends and every button is enabled.
 */
class SaveClickListener implements View.OnClickListener {
    final Activities_Blender activity;

    SaveClickListener(Activities_Blender activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Activities_Blender.prefs.getInt("tut", 9) == 3) {
            Activities_Blender.saveHint.setVisibility(View.GONE);
            Activities_Blender.backgroundButton.setEnabled(true);
            Activities_Blender.cropButton.setEnabled(true);
            Activities_Blender.opacityButton.setEnabled(true);
            Activities_Blender.resetButton.setEnabled(true);
            Activities_Blender.deleteButton.setEnabled(true);
            Activities_Blender.prefs.edit().putInt("tut", 9).commit();
        }
        View blend = activity.mainLayout;
        Bitmap bitmap = Bitmap.createBitmap(blend.getWidth(), blend.getHeight(), Bitmap.Config.ARGB_8888);
        blend.draw(new Canvas(bitmap));
        activity.startBlendTask(bitmap);
    }
}
