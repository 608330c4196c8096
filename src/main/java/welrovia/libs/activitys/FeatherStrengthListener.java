package welrovia.libs.activitys;

import android.widget.SeekBar;

class FeatherStrengthListener
  implements SeekBar.OnSeekBarChangeListener
{
  final FeatherActivity activity;

  FeatherStrengthListener(FeatherActivity paramFeatherActivity)
  {
    this.activity = paramFeatherActivity;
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
    // Works only on release; progress 0 shows the unfeathered resultBitmap and skips processImage.
    if (paramSeekBar.getProgress() == 0)
    {
      FeatherActivity.maskBitmap = EraserActivity.resultBitmap;
      this.activity.mainImage.setImageBitmap(FeatherActivity.maskBitmap);
      return;
    }
    this.activity.processImage(EraserActivity.resultBitmap, paramSeekBar.getProgress());
  }
}
