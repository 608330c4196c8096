package welrovia.libs.magicmirror.ditto;

import android.content.Intent;
import android.view.View;

import welrovia.libs.activitys.EraserActivity;

/**
 * Cuts a subject out of the home photo: the eraser, then the feather screen; the cut-out comes
 * back for request 1008 in FeatherActivity.savedBitmap.
 */
class CropClickListener implements View.OnClickListener {
    final Activities_Ditto activity;

    CropClickListener(Activities_Ditto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, EraserActivity.class), 1008);
    }
}
