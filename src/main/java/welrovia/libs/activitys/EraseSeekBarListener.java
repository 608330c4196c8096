/*
 * Turns each progress change, whether from the user or from code, into an offset on the erase view
 * and redraws it at once. The touch start and stop callbacks do nothing.
 */
package welrovia.libs.activitys;

import android.widget.SeekBar;

/**
 * The offset bars of manual/restore, auto and cut: the bar shows the offset plus 300.
 */
class EraseSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Activities_Erase activity;

    EraseSeekBarListener(Activities_Erase activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The null check lets the bar move before the view exists. For example, progress 350 gives
        // offset 50 and progress 0 gives -300.
        if (activity.mainEraseView != null) {
            activity.mainEraseView.setOffset(progress - 300);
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
