/*
 * Runs applyFeather on source with the given amount and writes the result to slot 0 of the results
 * array, then dismisses the progress dialog. FeatherResultListener reads that slot on dismiss, so
 * the write has to come first.
 */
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

  FeatherFilterTask(FeatherActivity activity, Bitmap[] results, Bitmap source, int amount, ProgressDialog dialog)
  {
    this.activity = activity;
    this.results = results;
    this.source = source;
    this.amount = amount;
    this.dialog = dialog;
  }

  @Override
  public void run()
  {
    this.results[0] = this.activity.applyFeather(this.source, this.amount);
    this.dialog.dismiss();
  }
}
