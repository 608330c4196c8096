/*
 * Holds the eraser activity and passes every click straight to it. It keeps no state of its own,
 * so each tap calls through again.
 */
package welrovia.libs.activitys;

import android.view.View;

/**
 * Same action as EraserSaveTextClickListener; both call saveAndOpenFeather.
 */
class EraserSaveButtonClickListener implements View.OnClickListener {
    final EraserActivity activity;

    EraserSaveButtonClickListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.saveAndOpenFeather();
    }
}
