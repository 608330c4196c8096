/*
 * Turns the radius seek bar's position into the erase canvas's brush radius while the thumb moves,
 * and redraws so the new size shows at once. Touch start and stop do nothing.
 */
package welrovia.libs.activitys;

import android.widget.SeekBar;

class RadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Activities_Erase activity;

    RadiusSeekBarListener(Activities_Erase activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Until the canvas exists, moves of the bar are dropped and nothing is remembered.
        if (activity.mainEraseView != null) {
            // As the eraser's: progress 0 gives radius 2, and the start value 18 the canvas's 20.
            activity.mainEraseView.setRadius(progress + 2);
            activity.mainEraseView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
