package welrovia.libs.magicmirror.ditto;

import android.view.View;

/**
 * Shows or hides the strip of layout types, and hides the background strip.
 */
class MirrorClickListener implements View.OnClickListener {
    final Activities_Ditto activity;

    MirrorClickListener(Activities_Ditto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backgroundScroll.setVisibility(View.INVISIBLE);
        activity.echoScroll.setVisibility(activity.echoScroll.getVisibility() == View.VISIBLE
                ? View.INVISIBLE : View.VISIBLE);
    }
}
