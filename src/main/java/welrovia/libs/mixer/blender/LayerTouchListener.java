package welrovia.libs.mixer.blender;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Drags a layer with the finger. Touching a layer selects it for the opacity and size bars,
 * which then show its values.
 */
class LayerTouchListener implements View.OnTouchListener {
    private float lastX, lastY;

    @Override
    public boolean onTouch(View layer, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ImageView faded = (ImageView) ((ViewGroup) layer).getChildAt(1);
            Activities_Blender.previewImage = faded;
            Activities_Blender.opacitySeekBar.setProgress(faded.getImageAlpha());
            Activities_Blender.sizeSeekBar.setProgress(Integer.parseInt(faded.getContentDescription().toString()));
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            layer.setX(layer.getX() + event.getRawX() - lastX);
            layer.setY(layer.getY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
