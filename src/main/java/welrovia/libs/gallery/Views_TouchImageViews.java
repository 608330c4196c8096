/*
 * Shows an image through one Matrix that every gesture edits in place. Both detectors see each
 * touch: pinch post-scales about the focus, drag post-translates, and fling drives a scroller
 * whose steps computeScroll applies. Each change ends in keepInside, which pulls the image back
 * against the view's edges. fitImage resets the matrix and the zoom counter when the drawable or
 * view size changes, or on double tap.
 */
package welrovia.libs.gallery;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The picker's preview: the image fits the view, pinch zooms it up to four times, drag and fling
 * move it within its edges, double tap fits it again.
 */
public class Views_TouchImageViews extends ImageView {
    private static final float MAX_ZOOM = 4f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final ScrollerCompat scroller;
    /**
     * Zoom relative to the fitted scale: 1 means fitted, MAX_ZOOM is the top, and fitImage resets
     * it.
     */
    private float zoom = 1f;
    /**
     * Scroller position at the last computeScroll step, so each step moves the image only by the
     * difference.
     */
    private int lastFlingX, lastFlingY;

    public Views_TouchImageViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type lets setImageMatrix place the image instead of the view's own scaling.
        setScaleType(ScaleType.MATRIX);
        scroller = new ScrollerCompat(this, context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the total zoom to 1..MAX_ZOOM and turns it back into a step. At zoom 3.5,
                // a pinch factor of 1.5 wants 5.25, which is clamped to 4, so the factor is 4/3.5,
                // about 1.14. At zoom 1, shrinking gives a factor of 1, so the image never goes
                // below the fitted size.
                float factor = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor())) / zoom;
                zoom *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous position minus the current one, so they
                // are negated to follow the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                keepInside();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Stops any running fling and restarts from 0,0, so the lastFling offsets match
                // the new run.
                scroller.forceFinished(true);
                lastFlingX = 0;
                lastFlingY = 0;
                // The scroller works in its own coordinates from 0,0, limited to four view sizes
                // each way; keepInside still clamps the real position.
                scroller.fling(0, 0, (int) velocityX, (int) velocityY, -getWidth() * 4, getWidth() * 4, -getHeight() * 4, getHeight() * 4);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                fitImage();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to both detectors, and returning true keeps the rest of the gesture
        // coming to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame translates by the change since the previous scroller position, then asks for
        // another frame until the fling ends.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            matrix.postTranslate(scroller.getCurrX() - lastFlingX, scroller.getCurrY() - lastFlingY);
            lastFlingX = scroller.getCurrX();
            lastFlingY = scroller.getCurrY();
            keepInside();
            postInvalidateOnAnimation();
        }
    }

    /** Scales the image to fit the view and centres it. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Skips when there is no image or the view has no size yet; setImageDrawable and
        // onSizeChanged call it again later.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // setRectToRect replaces the whole matrix and drops earlier pan and zoom, which is why
        // zoom goes back to 1.
        matrix.setRectToRect(image, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoom = 1f;
        setImageMatrix(matrix);
    }

    /** Centres a side smaller than the view and keeps a larger side covering it. */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // mapRect turns the image's own bounds into its current on-screen rectangle.
        matrix.mapRect(rect);
        matrix.postTranslate(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    private static float shift(float start, float end, int size) {
        // A side that fits is centred: an image 200 wide at left 50 in a 300 view gives
        // (300-200)/2-50 = 0. A larger side has any gap closed: left 20 gives -20, right 280 in a
        // 300 view gives 20, and otherwise 0.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        return start > 0 ? -start : end < size ? size - end : 0;
    }
}
