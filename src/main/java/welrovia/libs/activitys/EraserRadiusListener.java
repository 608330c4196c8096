package welrovia.libs.activitys;

import android.widget.SeekBar;

class EraserRadiusListener
  implements SeekBar.OnSeekBarChangeListener
{
  final EraserActivity activity;

  EraserRadiusListener(EraserActivity paramEraserActivity)
  {
    this.activity = paramEraserActivity;
  }

  @Override
  public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    if (this.activity.editorView != null)
    {
      // Adds 2 so progress 0 still gives a radius of 2.
      this.activity.editorView.setRadius(paramInt + 2);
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
