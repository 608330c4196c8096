/*
 * Loads the eraser's working image into activity.sourceBitmap on whichever thread runs it. When
 * the static tutorialNeeded is set it uses the erase_background_auto drawable; otherwise it uses a
 * copy of Activities_Slash.sourceImage. The image is fitted to the screen area, and a copy is
 * stored in the static originalBitmap with its size in imageWidth and imageHeight. It is then
 * padded with a transparent border and fitted again. A caught failure sets importFailed, and the
 * progress dialog is dismissed in either outcome.
 */
package welrovia.libs.activitys;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;
import welrovia.libs.gallery.BitmapUtils;

class EraserImageTask
  implements Runnable
{
  final EraserActivity activity;
  private final ProgressDialog dialog;

  EraserImageTask(EraserActivity activity, ProgressDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void run()
  {
    try
    {
      if (EraserActivity.tutorialNeeded)
      {
        this.activity.sourceBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.erase_background_auto);
        this.activity.sourceBitmap = BitmapUtils.fitToScreen(this.activity.sourceBitmap, this.activity.screenWidth, this.activity.availableHeight);
      }
      else
      {
        // The copy is made mutable with the source's config, so later reassignments never touch
        // the shared Activities_Slash image.
        this.activity.sourceBitmap = Activities_Slash.sourceImage.copy(Activities_Slash.sourceImage.getConfig(), true);
        StringBuilder logLine = new StringBuilder().append(this.activity.sourceBitmap.getWidth()).append(" ").append(this.activity.screenWidth).append(" Resizing Image ");
        // bool feeds only the log line and is true when either side exceeds the available area.
        boolean bool = false;
        if (this.activity.sourceBitmap.getWidth() > this.activity.screenWidth)
          bool = true;
        else if (this.activity.sourceBitmap.getHeight() > this.activity.availableHeight)
          bool = true;
        Log.i("texting", logLine.append(bool).append(" ").append(this.activity.sourceBitmap.getHeight()).append(" ").append(this.activity.availableHeight).toString());
        // Fits when the image is too big on either side or smaller on both. An image of 1080x900
        // on a 1080x1500 area matches one side exactly and fits the other, so it is not rescaled.
        if ((this.activity.sourceBitmap.getWidth() > this.activity.screenWidth) || (this.activity.sourceBitmap.getHeight() > this.activity.availableHeight) || ((this.activity.sourceBitmap.getWidth() < this.activity.screenWidth) && (this.activity.sourceBitmap.getHeight() < this.activity.availableHeight)))
          this.activity.sourceBitmap = BitmapUtils.fitToScreen(this.activity.sourceBitmap, this.activity.screenWidth, this.activity.availableHeight);
      }
      // A null bitmap sets importFailed instead of building the padded image.
      if (this.activity.sourceBitmap == null)
      {
        this.activity.importFailed = true;
      }
      else
      {
        // originalBitmap is taken before the border is added, so it holds the unpadded, fitted
        // image.
        EraserActivity.originalBitmap = this.activity.sourceBitmap.copy(this.activity.sourceBitmap.getConfig(), true);
        // With margin = 84, a 500x400 image becomes 668x568.
        int margin = BitmapUtils.dpToPx(this.activity, 42);
        // These record the fitted size before padding, not the padded size.
        EraserActivity.imageWidth = this.activity.sourceBitmap.getWidth();
        EraserActivity.imageHeight = this.activity.sourceBitmap.getHeight();
        // Surround the image with a transparent border of margin pixels on every side
        Bitmap paddedBitmap = Bitmap.createBitmap(margin + (margin + this.activity.sourceBitmap.getWidth()), margin + (margin + this.activity.sourceBitmap.getHeight()), this.activity.sourceBitmap.getConfig());
        Canvas canvas = new Canvas(paddedBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(this.activity.sourceBitmap, margin, margin, null);
        this.activity.sourceBitmap = paddedBitmap;
        // The same fit rule runs again because the added border can push the image past the screen
        // area.
        if ((this.activity.sourceBitmap.getWidth() > this.activity.screenWidth) || (this.activity.sourceBitmap.getHeight() > this.activity.availableHeight) || ((this.activity.sourceBitmap.getWidth() < this.activity.screenWidth) && (this.activity.sourceBitmap.getHeight() < this.activity.availableHeight)))
          this.activity.sourceBitmap = BitmapUtils.fitToScreen(this.activity.sourceBitmap, this.activity.screenWidth, this.activity.availableHeight);
      }
      // Keeps the progress dialog visible for about one more second after the work finishes.
      Thread.sleep(1000L);
    }
    catch (OutOfMemoryError e)
    {
      e.printStackTrace();
      // Any failure, including running out of memory, sets importFailed and closes the dialog.
      this.activity.importFailed = true;
      this.dialog.dismiss();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.activity.importFailed = true;
      this.dialog.dismiss();
    }
    // Reached both on success and after a caught failure.
    this.dialog.dismiss();
  }
}
