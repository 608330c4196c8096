package welrovia.libs.magicmirror.ditto;

import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Pinch zoom of the image layer, between 1 and 5 times. A pinch that starts unzoomed grows around
 * the point between the fingers. A pinch locks the pan; the pointer-up that ends it unlocks it
 * (see onTouchEvent).
 */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final Activities_Ditto activity;

    ScaleListener(Activities_Ditto activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        activity.panLocked = true;
        // Only an unzoomed layer takes a new pivot, so a pinch started while zoomed does not move
        // the picture. The focus is in window coordinates; the pivot is in the layer's own.
        if (activity.scale == 1f) {
            int[] origin = new int[2];
            ((View) activity.echoLayout.getParent()).getLocationInWindow(origin);
            activity.echoLayout.setPivotX(detector.getFocusX() - origin[0]);
            activity.echoLayout.setPivotY(detector.getFocusY() - origin[1]);
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        activity.scale = Math.max(1f, Math.min(activity.scale * detector.getScaleFactor(), 5f));
        activity.applyScale();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        activity.pinchEnded = true;
    }
}
