package welrovia.libs.activitys;

import android.view.View;

/**
 * Same action as EraserSecondaryClickListener; both call saveAndOpenFeather.
 */
class EraserPrimaryClickListener implements View.OnClickListener {
    final EraserActivity activity;

    EraserPrimaryClickListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.saveAndOpenFeather();
    }
}
