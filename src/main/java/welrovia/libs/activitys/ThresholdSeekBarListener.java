package welrovia.libs.activitys;

import android.widget.SeekBar;

class ThresholdSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Activities_Erase activity;

    ThresholdSeekBarListener(Activities_Erase activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (activity.mainEraseView != null) {
            // As the eraser's: applied when the thumb is let go; the start value 20 gives the
            // canvas's 30.
            activity.mainEraseView.setThreshold(10 + seekBar.getProgress());
            activity.mainEraseView.apply();
        }
    }
}
