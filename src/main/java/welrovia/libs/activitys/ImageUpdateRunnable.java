/*
 * Carries one button change, a background drawable plus an enabled flag, as a Runnable that can
 * run later on another thread. The fields are final and set once, so the values given at
 * construction are the ones that run applies.
 */
package welrovia.libs.activitys;

import android.widget.ImageView;

class ImageUpdateRunnable implements Runnable {
    final Activities_Erase activity;
    private final ImageView imageView;
    private final int backgroundRes;
    private final boolean enabled;

    ImageUpdateRunnable(Activities_Erase activity, ImageView imageView, int backgroundRes, boolean enabled) {
        this.activity = activity;
        this.imageView = imageView;
        this.backgroundRes = backgroundRes;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        imageView.setBackgroundResource(backgroundRes);
        imageView.setEnabled(enabled);
    }
}
