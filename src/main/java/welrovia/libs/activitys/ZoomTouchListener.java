package welrovia.libs.activitys;

import android.view.MotionEvent;
import android.view.View;

/**
 * The touch listener of zoom mode: one finger drags the view, two pinch it about the point where
 * they began, between minScale and maxScale. The view's state is taken when a gesture begins (and
 * again whenever a finger comes or goes) and every update is applied to that state.
 */
public class ZoomTouchListener implements View.OnTouchListener {
    boolean allowScale = true, allowRotate = false, allowTranslate = true, lockX, lockY;
    float minScale = 0.5f, maxScale = 8;
    private float startScale, startX, startY, startRotation;
    private final TransformGestureEvent gesture = new TransformGestureEvent();
    private final TransformGestureListener handler = new TransformGestureHandler(this);
    private GestureEndListener listener;

    /** Told when a gesture ends or is cancelled. */
    public void setListener(GestureEndListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        gesture.update(view, event);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN:
        case MotionEvent.ACTION_POINTER_UP:
            startScale = view.getScaleX();
            startX = view.getTranslationX();
            startY = view.getTranslationY();
            startRotation = view.getRotation();
            gesture.begin();
            handler.onGestureBegin(view, gesture);
            break;
        case MotionEvent.ACTION_MOVE:
            handler.onGestureUpdate(view, gesture);
            break;
        case MotionEvent.ACTION_UP:
            if (listener != null) {
                listener.onGestureEnd(view);
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            if (listener != null) {
                listener.onCancel(view);
            }
            break;
        default:
            break;
        }
        return true;
    }

    /**
     * Applies the operation to the view's state at the gesture's start. The view scales about its
     * centre, so the shift is chosen to keep the point that was under the pivot under the fingers.
     */
    static void applyTransform(ZoomTouchListener owner, View view, TransformOperation op) {
        float scale = Math.max(op.minScale, Math.min(op.maxScale, owner.startScale * op.scale));
        float ratio = scale / owner.startScale;
        float centerX = view.getLeft() + view.getPivotX();
        float centerY = view.getTop() + view.getPivotY();
        if (!op.lockX) {
            view.setTranslationX(op.pivotX + op.translateX - centerX - ratio * (op.pivotX - centerX - owner.startX));
        }
        if (!op.lockY) {
            view.setTranslationY(op.pivotY + op.translateY - centerY - ratio * (op.pivotY - centerY - owner.startY));
        }
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setRotation(owner.startRotation + op.rotation);
    }
}
