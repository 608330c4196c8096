package welrovia.libs.activitys;

import android.view.View;

class EraseActionListener implements ModeChangeCallback {
    final Activities_Erase activity;

    EraseActionListener(Activities_Erase activity) {
        this.activity = activity;
    }

    /**
     * 5: a lasso path is closed (on the UI thread). The cut's offset bar goes and inside and
     * outside pulse until one is chosen; the other steps need nothing here.
     */
    @Override
    public void applyModeChange(int mode) {
        if (mode == 5) {
            activity.cutContainer.setVisibility(View.GONE);
            activity.insideCutLayout.startAnimation(activity.viewAnimation);
            activity.outsideCutLayout.startAnimation(activity.viewAnimation);
        }
    }

    @Override
    public void onTouchStateChanged(int touchState) {
    }
}
