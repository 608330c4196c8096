/*
 * Maps the radius seek bar to the editor's brush radius live as the bar moves, and redraws the
 * editor. Nothing happens until editorView exists.
 */
package welrovia.libs.activitys;

import android.widget.SeekBar;

class EraserRadiusListener
  implements SeekBar.OnSeekBarChangeListener
{
  final EraserActivity activity;

  EraserRadiusListener(EraserActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    if (this.activity.editorView != null)
    {
      // Adds 2 to progress, so progress 0 gives radius 2 and progress 20 gives 22.
      this.activity.editorView.setRadius(progress + 2);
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
