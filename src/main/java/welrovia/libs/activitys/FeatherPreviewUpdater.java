/*
 * Refreshes the feather preview by decoding the template resource, scaled to screenWidth by
 * maxHeight, into templateImage and showing the static maskBitmap in mainImage. It sizes
 * mainImageLayout to the mask's pixel size, so maskBitmap must be set before it runs.
 */
package welrovia.libs.activitys;

import android.annotation.SuppressLint;

import welrovia.libs.gallery.BitmapUtils;

class FeatherPreviewUpdater
  implements Runnable
{
  final FeatherActivity activity;
  private final int templateResId;

  FeatherPreviewUpdater(FeatherActivity activity, int templateResId)
  {
    this.activity = activity;
    this.templateResId = templateResId;
  }

  @Override
  @SuppressLint({"NewApi"})
  public void run()
  {
    this.activity.templateImage.setImageBitmap(BitmapUtils.decodeScaledResource(this.activity, this.templateResId, this.activity.screenWidth, this.activity.maxHeight));
    this.activity.mainImage.setImageBitmap(FeatherActivity.maskBitmap);
    this.activity.mainImageLayout.getLayoutParams().width = FeatherActivity.maskBitmap.getWidth();
    this.activity.mainImageLayout.getLayoutParams().height = FeatherActivity.maskBitmap.getHeight();
    // Scaling to 0.9 shrinks only the drawing, not the layout size: a 600 px wide mask draws 540
    // px wide.
    this.activity.mainImageLayout.setScaleX(0.9F);
    this.activity.mainImageLayout.setScaleY(0.9F);
  }
}
