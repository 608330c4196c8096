/*
 * Turns a multi-touch gesture into a transform for ZoomTouchListener. At gesture start it records
 * the focus point and the starting vector. On each update it builds a TransformOperation with
 * scale, rotation and translation measured from that start, and passes it to
 * ZoomTouchListener.applyTransform.
 */
package welrovia.libs.activitys;

import android.view.View;

class TransformGestureHandler extends TransformGestureListener {
    final ZoomTouchListener owner;
    private Vector2D startVector = new Vector2D();
    private float startX;
    private float startY;

    TransformGestureHandler(ZoomTouchListener listener) {
        this.owner = listener;
    }

    @Override
    public boolean onGestureBegin(View view, TransformGestureEvent transformGestureEvent) {
        this.startX = transformGestureEvent.getFocusX();
        this.startY = transformGestureEvent.getFocusY();
        this.startVector.set(transformGestureEvent.getVector());
        return true;
    }

    @Override
    public boolean onGestureUpdate(View view, TransformGestureEvent transformGestureEvent) {
        TransformOperation transformOperation = new TransformOperation(this.owner);
        // Each disabled operation gets its identity value: scale 1, rotation 0, translation 0.
        transformOperation.scale = this.owner.allowScale ? transformGestureEvent.getScale() : 1.0f;
        transformOperation.rotation = this.owner.allowRotate ? Vector2D.angleBetween(this.startVector, transformGestureEvent.getVector()) : 0.0f;
        transformOperation.translateX = this.owner.allowTranslate ? transformGestureEvent.getFocusX() - this.startX : 0.0f;
        transformOperation.translateY = this.owner.allowTranslate ? transformGestureEvent.getFocusY() - this.startY : 0.0f;
        // The pivot stays at the start focus. For example, a start at (100,200) with the focus now
        // at (130,210) gives translation (30,10) about pivot (100,200).
        transformOperation.pivotX = this.startX;
        transformOperation.pivotY = this.startY;
        transformOperation.lockX = this.owner.lockX;
        transformOperation.lockY = this.owner.lockY;
        ZoomTouchListener.applyTransform(this.owner, view, transformOperation);
        return false;
    }
}
