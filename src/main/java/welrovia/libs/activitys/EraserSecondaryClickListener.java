package welrovia.libs.activitys;

import android.view.View;

class EraserSecondaryClickListener implements View.OnClickListener {
    final EraserActivity activity;

    EraserSecondaryClickListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public void onClick(View view) {
        // Same action as EraserPrimaryClickListener: saveAndOpenFeather.
        this.activity.saveAndOpenFeather();
    }
}
