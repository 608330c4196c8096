/*
 * Touch listener that hands every touch event on its view to the activity's shared gesture
 * detector.
 */
package welrovia.libs.editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class CanvasTouchListener implements View.OnTouchListener {
	final Activities_EditorLandscape activity;
	CanvasTouchListener(final Activities_EditorLandscape act) {
		activity = act;
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The detector's result is returned as-is, so the touch counts as consumed only when the
		// detector reports handling it.
		return activity.gestureDetector.onTouchEvent(event);
	}
}
