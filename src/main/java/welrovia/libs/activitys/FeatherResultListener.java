/*
 * On dialog dismissal, makes slot 0 of the shared results array the new static maskBitmap and
 * shows it in mainImage. The slot has to be written before the dialog is dismissed.
 */
package welrovia.libs.activitys;

import android.content.DialogInterface;
import android.graphics.Bitmap;

class FeatherResultListener
  implements DialogInterface.OnDismissListener
{
  final FeatherActivity activity;
  private final Bitmap[] results;

  FeatherResultListener(FeatherActivity activity, Bitmap[] results)
  {
    this.activity = activity;
    this.results = results;
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    FeatherActivity.maskBitmap = this.results[0];
    this.activity.mainImage.setImageBitmap(FeatherActivity.maskBitmap);
  }
}
