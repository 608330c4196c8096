package welrovia.libs.activitys;

class ColorChangeListener implements yuku.ambilwarna.i {
    final Activities_Erase activity;

    ColorChangeListener(Activities_Erase activities_Erase) {
        this.activity = activities_Erase;
    }

    @Override
    public void a(yuku.ambilwarna.a_2 dialog, int color) {
        this.activity.backgroundView.setBackgroundColor(color);
    }

    @Override
    public void a(yuku.ambilwarna.a_2 dialog) {
    }
}
