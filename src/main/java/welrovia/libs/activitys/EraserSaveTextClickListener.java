/*
 * Sends taps on the save label to the eraser activity it was built with. It keeps no state, so
 * repeated taps each call through again.
 */
package welrovia.libs.activitys;

import android.view.View;

class EraserSaveTextClickListener implements View.OnClickListener {
    final EraserActivity activity;

    EraserSaveTextClickListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public void onClick(View view) {
        // Same action as EraserSaveButtonClickListener: saveAndOpenFeather.
        this.activity.saveAndOpenFeather();
    }
}
