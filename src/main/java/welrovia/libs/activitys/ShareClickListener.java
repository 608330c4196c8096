package welrovia.libs.activitys;

import android.view.View;

/**
 * The share button: offers the saved picture to other apps.
 */
class ShareClickListener implements View.OnClickListener {
    final Activities_ShareImage activity;

    ShareClickListener(Activities_ShareImage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareImage();
    }
}
