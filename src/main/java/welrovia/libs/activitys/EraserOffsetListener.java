/*
 * Links the eraser's offset bar to its editor view. Each progress change, from the user or from
 * code, sets a new offset and redraws the view. The touch callbacks do nothing.
 */
package welrovia.libs.activitys;

import android.widget.SeekBar;

class EraserOffsetListener
  implements SeekBar.OnSeekBarChangeListener
{
  final EraserActivity activity;

  EraserOffsetListener(EraserActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    if (this.activity.editorView != null)
    {
      // Progress 150 maps to offset 0; lower values give negative offsets.
      this.activity.editorView.setOffset(progress - 150);
      // For example, progress 200 sets offset 50, and the redraw shows it without waiting for a
      // touch.
      this.activity.editorView.invalidate();
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar)
  {
  }
}
