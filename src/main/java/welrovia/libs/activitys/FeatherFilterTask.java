package welrovia.libs.activitys;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

class FeatherFilterTask
  implements Runnable
{
  final FeatherActivity activity;
  private final int amount;
  private final ProgressDialog dialog;
  private final Bitmap[] results;
  private final Bitmap source;

  FeatherFilterTask(FeatherActivity paramFeatherActivity, Bitmap[] paramArrayOfBitmap, Bitmap paramBitmap, int paramInt, ProgressDialog paramProgressDialog)
  {
    this.activity = paramFeatherActivity;
    this.results = paramArrayOfBitmap;
    this.source = paramBitmap;
    this.amount = paramInt;
    this.dialog = paramProgressDialog;
  }

  @Override
  public void run()
  {
    // The result must be written to results[0] before dismiss, so a dismiss listener reading that
    // slot sees it.
    this.results[0] = this.activity.applyFeather(this.source, this.amount);
    this.dialog.dismiss();
  }
}
