/*
 * Forwards every touch on the portrait edit pane to the activity's gestureDetector and returns its
 * result, so the event counts as consumed only when the detector reports it handled.
 */
package welrovia.libs.editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Basic Edit Pane Touch Listener
 */
class PortraitTouchListener implements View.OnTouchListener {
    final Activities_EditorPortrait activity;

    PortraitTouchListener(final Activities_EditorPortrait activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(final View view, final MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
