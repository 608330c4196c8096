/*
 * Applies one fixed snapshot of button state when run: it sets the ImageView's background drawable
 * and enabled flag, then shows the count in the TextView as decimal text. Every value is captured
 * at construction, so a later run repeats the same update.
 */
package welrovia.libs.activitys;

import android.widget.ImageView;
import android.widget.TextView;

class ButtonUpdateRunnable implements Runnable {
    final EraserActivity activity;
    private final ImageView imageView;
    private final boolean enabled;
    private final TextView label;
    private final int labelValue;
    private final int backgroundRes;

    ButtonUpdateRunnable(EraserActivity eraserActivity, ImageView imageView, int backgroundRes, boolean enabled, TextView textView, int labelValue) {
        this.activity = eraserActivity;
        this.imageView = imageView;
        this.backgroundRes = backgroundRes;
        this.enabled = enabled;
        this.label = textView;
        this.labelValue = labelValue;
    }

    @Override
    public void run() {
        this.imageView.setBackgroundResource(this.backgroundRes);
        this.imageView.setEnabled(this.enabled);
        this.label.setText(String.valueOf(this.labelValue));
    }
}
