package welrovia.libs.activitys;

import android.widget.SeekBar;

class EraserOffsetListener
  implements SeekBar.OnSeekBarChangeListener
{
  final EraserActivity activity;

  EraserOffsetListener(EraserActivity paramEraserActivity)
  {
    this.activity = paramEraserActivity;
  }

  @Override
  public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    if (this.activity.editorView != null)
    {
      // Progress 150 maps to offset 0; lower values give negative offsets.
      this.activity.editorView.setOffset(paramInt - 150);
      this.activity.editorView.invalidate();
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar paramSeekBar)
  {
  }

  @Override
  public void onStopTrackingTouch(SeekBar paramSeekBar)
  {
  }
}
