package welrovia.libs.activitys;

import android.view.MotionEvent;
import android.view.View;

/**
 * The fingers of a zoom gesture, in the coordinates of the view's parent, so they stay put while
 * the view moves: their centre, the vector from the first finger to the second, and how far that
 * vector has grown since begin() (1 with one finger).
 */
class TransformGestureEvent {
    private float focusX, focusY, span, startSpan;
    private final Vector2D vector = new Vector2D();

    /** Reads the fingers of the event, leaving out one that is being lifted. */
    void update(View view, MotionEvent event) {
        int lifted = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float[] first = null, point = null;
        float sumX = 0, sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != lifted) {
                point = new float[] {event.getX(i), event.getY(i)};
                view.getMatrix().mapPoints(point);
                sumX += point[0] + view.getLeft();
                sumY += point[1] + view.getTop();
                if (++count == 1) {
                    first = point;
                } else if (count == 2) {
                    vector.set(point[0] - first[0], point[1] - first[1]);
                }
            }
        }
        if (count < 2) {
            vector.set(0, 0);
        }
        focusX = sumX / count;
        focusY = sumY / count;
        span = vector.length();
    }

    void begin() {
        startSpan = span;
    }

    float getFocusX() {
        return focusX;
    }

    float getFocusY() {
        return focusY;
    }

    Vector2D getVector() {
        return vector;
    }

    float getScale() {
        return startSpan > 0 ? span / startSpan : 1;
    }
}
