package welrovia.libs.mixer.blender;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
            Bitmap full = ((BitmapDrawable) ((ImageView) ((ViewGroup) layer).getChildAt(0)).getDrawable()).getBitmap();
            // No layer is chosen while the bars take this one's values, so their listeners change
            // no pixels; the size bar's range is a third of its picture's shorter side, as
            // addBlendLayer sets it.
            Activities_Blender.selectedLayerImage = null;
            Activities_Blender.sizeSeekBar.setMax(Math.min(full.getWidth(), full.getHeight()) / 3);
            Activities_Blender.opacitySeekBar.setProgress(faded.getImageAlpha());
            Activities_Blender.sizeSeekBar.setProgress(Integer.parseInt(faded.getContentDescription().toString()));
            Activities_Blender.selectedLayerImage = faded;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            layer.setX(layer.getX() + event.getRawX() - lastX);
            layer.setY(layer.getY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
