/*
 * Receives the AmbilWarna color picker result. A chosen color is stored in selectedColor and
 * painted as the background of mainImageLayout, while a cancel leaves both unchanged.
 */
package welrovia.libs.activitys;

class FeatherColorListener
  implements yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener
{
  final FeatherActivity activity;

  FeatherColorListener(FeatherActivity activity)
  {
    this.activity = activity;
  }

  // Picker dismissed without choosing a color
  @Override
  public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog)
  {
  }

  // Color chosen in the picker
  @Override
  public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int color)
  {
    this.activity.selectedColor = color;
    this.activity.mainImageLayout.setBackgroundColor(this.activity.selectedColor);
  }
}
