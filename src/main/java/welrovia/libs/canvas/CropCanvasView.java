package welrovia.libs.canvas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The editors' canvas: stickers, text captured as a bitmap and saved cut-outs lie over the
 * background. A touch selects the item under the finger and brings it to the front; one finger
 * drags it, two fingers scale and rotate it. The selected item is framed while a finger is down.
 */
public class CropCanvasView extends View {
    /** Number of items on the canvas last built. */
    public static int imageCount;

    private final ArrayList<Item> items = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Item selected;
    private boolean moving, touching;
    private float lastX, lastY, lastDistance, lastAngle;

    public CropCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageCount = 0;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.CYAN);
    }

    /** Adds an item in the middle, shrunk to fit inside the canvas, and selects it. */
    public void addDrawable(Context context, Drawable drawable) {
        Item item = new Item(drawable);
        item.x = getWidth() / 2;
        item.y = getHeight() / 2;
        if (getWidth() > 0 && getHeight() > 0) {
            item.scale = Math.min(1f, 0.8f * Math.min(getWidth() / (float) item.w, getHeight() / (float) item.h));
        }
        items.add(item);
        selected = item;
        imageCount = items.size();
        invalidate();
    }

    /** Removes the selected item; the topmost one left becomes the selected one. */
    public void deleteSelected() {
        items.remove(selected);
        selected = items.isEmpty() ? null : items.get(items.size() - 1);
        imageCount = items.size();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Item item : items) {
            canvas.save();
            canvas.translate(item.x, item.y);
            canvas.rotate(item.angle);
            canvas.scale(item.scale, item.scale);
            item.drawable.setBounds(-item.w / 2, -item.h / 2, item.w - item.w / 2, item.h - item.h / 2);
            item.drawable.draw(canvas);
            if (touching && item == selected) {
                framePaint.setStrokeWidth(3 / item.scale);
                canvas.drawRect(item.drawable.getBounds(), framePaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            Item hit = itemAt(event.getX(), event.getY());
            moving = hit != null;
            touching = true;
            if (moving) {
                selected = hit;
                items.remove(hit);
                items.add(hit);
            }
        } else if (action == MotionEvent.ACTION_MOVE && moving) {
            if (event.getPointerCount() > 1 && lastDistance > 0) {
                selected.scale *= distance(event) / lastDistance;
                selected.angle += angle(event) - lastAngle;
            } else if (event.getPointerCount() == 1) {
                selected.x += event.getX() - lastX;
                selected.y += event.getY() - lastY;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        // The finger that stays down after another lifts goes on dragging from where it is.
        int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        if (event.getPointerCount() > 1) {
            lastDistance = distance(event);
            lastAngle = angle(event);
        }
        invalidate();
        return true;
    }

    private Item itemAt(float x, float y) {
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            double radians = Math.toRadians(-item.angle);
            float dx = x - item.x, dy = y - item.y;
            double localX = (dx * Math.cos(radians) - dy * Math.sin(radians)) / item.scale;
            double localY = (dx * Math.sin(radians) + dy * Math.cos(radians)) / item.scale;
            if (Math.abs(localX) <= item.w / 2f && Math.abs(localY) <= item.h / 2f) {
                return item;
            }
        }
        return null;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    private static class Item {
        final Drawable drawable;
        final int w, h;
        float x, y, angle, scale = 1f;

        Item(Drawable drawable) {
            this.drawable = drawable;
            w = Math.max(1, drawable.getIntrinsicWidth());
            h = Math.max(1, drawable.getIntrinsicHeight());
        }
    }
}
