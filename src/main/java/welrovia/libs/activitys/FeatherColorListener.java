package welrovia.libs.activitys;

class FeatherColorListener
  implements yuku.ambilwarna.i
{
  final FeatherActivity activity;

  FeatherColorListener(FeatherActivity paramFeatherActivity)
  {
    this.activity = paramFeatherActivity;
  }

  // Picker dismissed without choosing a color
  @Override
  public void a(yuku.ambilwarna.a_2 paramDialog)
  {
  }

  // Color chosen in the picker
  @Override
  public void a(yuku.ambilwarna.a_2 paramDialog, int paramInt)
  {
    // Stores the chosen color and paints it as the image layout's background.
    this.activity.selectedColor = paramInt;
    this.activity.mainImageLayout.setBackgroundColor(this.activity.selectedColor);
  }
}
