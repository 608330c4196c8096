/*
 * Runnable that decodes the tbg drawable, scaled to fit screenWidth by availableHeight, into the
 * activity's tbgImage. It then calls importImage, so the background is in place before the import
 * begins.
 */
package welrovia.libs.activitys;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;
import welrovia.libs.gallery.BitmapUtils;

class EraserBackgroundSetter
  implements Runnable
{
  final EraserActivity activity;

  EraserBackgroundSetter(EraserActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.tbgImage.setImageBitmap(BitmapUtils.decodeScaledResource(this.activity, R.drawable.tbg, this.activity.screenWidth, this.activity.availableHeight));
    this.activity.importImage();
  }
}
