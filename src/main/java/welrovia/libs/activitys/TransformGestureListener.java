package welrovia.libs.activitys;

import android.view.View;

/** Receives the pinch and drag gestures that ZoomTouchListener reads from the touches. */
abstract class TransformGestureListener {
    abstract boolean onGestureBegin(View view, TransformGestureEvent event);

    abstract boolean onGestureUpdate(View view, TransformGestureEvent event);
}
