/*
 * Applies the feather strength seek bar when the user releases it. Progress 0 restores the static
 * EraserActivity.resultBitmap as maskBitmap and shows it at once; any other value passes
 * resultBitmap and the progress to processImage.
 */
package welrovia.libs.activitys;

import android.widget.SeekBar;

class FeatherStrengthListener
  implements SeekBar.OnSeekBarChangeListener
{
  final FeatherActivity activity;

  FeatherStrengthListener(FeatherActivity activity)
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
    if (seekBar.getProgress() == 0)
    {
      FeatherActivity.maskBitmap = EraserActivity.resultBitmap;
      this.activity.mainImage.setImageBitmap(FeatherActivity.maskBitmap);
      return;
    }
    this.activity.processImage(EraserActivity.resultBitmap, seekBar.getProgress());
  }
}
