package welrovia.libs.magicmirror;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom of the echo layout, between 1 and 5 times. A pinch that starts unzoomed grows
 * around the fingers. A pinch locks panning; its end marks the lock for release, which the
 * activity does when one of the two fingers lifts.
 */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final Activities_Echo activity;

	ScaleListener(Activities_Echo activity) {
		this.activity = activity;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		activity.gestureLocked = true;
		if (activity.zoomScale == 1f) {
			int[] at = new int[2];
			activity.echoLayout.getLocationInWindow(at);
			activity.setPivot(detector.getFocusX() - at[0], detector.getFocusY() - at[1]);
		}
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		activity.zoomScale = Math.max(1f, Math.min(5f, activity.zoomScale * detector.getScaleFactor()));
		activity.applyScale();
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		activity.pendingReset = true;
	}
}
