package welrovia.libs.mixer.blender;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * Fades the selected layer's edges again over the new size: its full picture (the layer's
 * hidden first child) goes through applyBlurMask with the bar's value as the radius, which is
 * kept on the view as addBlendLayer does.
 */
class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Activities_Blender activity;

    SizeSeekBarListener(Activities_Blender activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ImageView faded = Activities_Blender.selectedLayerImage;
        if (faded != null) {
            // BlurMaskFilter needs a radius greater than 0.
            activity.blurRadius = Math.max(1, progress);
            ImageView full = (ImageView) ((ViewGroup) faded.getParent()).getChildAt(0);
            faded.setImageBitmap(activity.applyBlurMask(((BitmapDrawable) full.getDrawable()).getBitmap(), activity.blurRadius));
            faded.setContentDescription("" + activity.blurRadius);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
