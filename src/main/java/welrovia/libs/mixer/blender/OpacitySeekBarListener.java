/*
 * Applies the opacity bar's value to the selected layer's faded image.
 */
package welrovia.libs.mixer.blender;

import android.widget.SeekBar;

/**
 * Sets the opacity (0 to 255) of the selected layer's faded picture.
 */
class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Activities_Blender activity;

    OpacitySeekBarListener(Activities_Blender activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The selection is null while LayerTouchListener loads a layer's values into the bars, so
        // that load changes no layer.
        if (Activities_Blender.selectedLayerImage != null) {
            // ImageView.setAlpha(int) sets the image alpha, which LayerTouchListener reads back
            // with getImageAlpha.
            Activities_Blender.selectedLayerImage.setAlpha(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
