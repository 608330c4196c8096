/*
 * Receives the color picker's result. On OK, the chosen color becomes the background of the
 * activity's backgroundView; cancel leaves the background as it was.
 */
package welrovia.libs.activitys;

class ColorChangeListener implements yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener {
    final Activities_Erase activity;

    ColorChangeListener(Activities_Erase activities_Erase) {
        this.activity = activities_Erase;
    }

    @Override
    public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int color) {
        this.activity.backgroundView.setBackgroundColor(color);
    }

    @Override
    public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
    }
}
