/*
 * Applies the threshold seek bar to the editor only when the user releases it, so apply runs once
 * per drag rather than on every change.
 */
package welrovia.libs.activitys;

import android.widget.SeekBar;

class EraserThresholdListener
  implements SeekBar.OnSeekBarChangeListener
{
  final EraserActivity activity;

  EraserThresholdListener(EraserActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar)
  {
    if (this.activity.editorView != null)
    {
      // Threshold is progress plus 10: progress 0 gives 10, progress 50 gives 60.
      this.activity.editorView.setThreshold(10 + seekBar.getProgress());
      this.activity.editorView.apply();
    }
  }
}
