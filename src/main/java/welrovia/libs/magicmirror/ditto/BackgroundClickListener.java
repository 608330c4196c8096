package welrovia.libs.magicmirror.ditto;

import android.view.View;

/**
 * Shows or hides the strip of backgrounds, and hides the layout strip.
 */
class BackgroundClickListener implements View.OnClickListener {
    final Activities_Ditto activity;

    BackgroundClickListener(Activities_Ditto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.echoScroll.setVisibility(View.INVISIBLE);
        activity.backgroundScroll.setVisibility(activity.backgroundScroll.getVisibility() == View.VISIBLE
                ? View.INVISIBLE : View.VISIBLE);
    }
}
