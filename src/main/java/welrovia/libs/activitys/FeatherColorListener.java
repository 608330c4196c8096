package welrovia.libs.activitys;

class FeatherColorListener
  implements yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener
{
  final FeatherActivity activity;

  FeatherColorListener(FeatherActivity paramFeatherActivity)
  {
    this.activity = paramFeatherActivity;
  }

  // Picker dismissed without choosing a color
  @Override
  public void onCancel(yuku.ambilwarna.AmbilWarnaDialog paramDialog)
  {
  }

  // Color chosen in the picker
  @Override
  public void onOk(yuku.ambilwarna.AmbilWarnaDialog paramDialog, int paramInt)
  {
    // Stores the chosen color and paints it as the image layout's background.
    this.activity.selectedColor = paramInt;
    this.activity.mainImageLayout.setBackgroundColor(this.activity.selectedColor);
  }
}
