package welrovia.libs.activitys;

import android.widget.SeekBar;

class EraserThresholdListener
  implements SeekBar.OnSeekBarChangeListener
{
  final EraserActivity activity;

  EraserThresholdListener(EraserActivity paramEraserActivity)
  {
    this.activity = paramEraserActivity;
  }

  @Override
  public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
  }

  @Override
  public void onStartTrackingTouch(SeekBar paramSeekBar)
  {
  }

  @Override
  public void onStopTrackingTouch(SeekBar paramSeekBar)
  {
    if (this.activity.editorView != null)
    {
      // Applied only when the thumb is released, since apply() does the heavy work; progress 0
      // gives threshold 10.
      this.activity.editorView.setThreshold(10 + paramSeekBar.getProgress());
      this.activity.editorView.apply();
    }
  }
}
