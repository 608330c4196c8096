package welrovia.libs.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The erasing canvas, as big as its bitmap. Modes: 0 zoom (touches are left to the parent's zoom
 * listener), 1 erase and 4 restore (a round brush of the radius drawn the offset above the
 * finger), 2 auto (FloodFillTask clears the region of similar colour under the pointer), 3 lasso
 * (a closed path that setInsideCut cuts, keeping its inside or its outside). Radius and offset are
 * screen pixels: updateScale divides them by the zoom.
 * <p>
 * Each step is one entry at the same index of the five lists: its path, brush radius in bitmap
 * pixels (0 for a lasso area, whose fill type tells which side goes), offset, the pixels an auto
 * step cleared (null for the others) and whether it restores. currentIndex is the last step done;
 * undo and redo move it and replay the steps up to it onto the image as it was set.
 */
public class EraserCanvasView extends View {
    Bitmap sourceBitmap, backupBitmap;
    int imageWidth, imageHeight;
    final Point seedPoint = new Point();
    final List<Path> pathList = new ArrayList<>();
    final List<Integer> radiusList = new ArrayList<>();
    final List<Integer> offsetList = new ArrayList<>();
    final List<Vector> pixelsList = new ArrayList<>();
    final List<Boolean> restoreList = new ArrayList<>();
    int currentIndex = -1, currentRadius = 20, currentOffset, currentMode, tolerance = 30;
    /** True in restore mode. */
    boolean restoreMode;
    boolean hasChanges, isProcessing;
    UndoRedoCallback undoRedoCallback;
    ModeChangeCallback modeCallback;
    ProgressDialog progressDialog;

    /** The image as it was set: undo replays onto it, restore paints it back. */
    private Bitmap startBitmap;
    private boolean touchEnabled;
    private float scale = 1, fingerX, fingerY = -1;
    /** The stroke or lasso being drawn, and a closed lasso waiting for inside or outside. */
    private Path path, lassoPath;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraserCanvasView(Context context) {
        super(context);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        linePaint.setColor(Color.RED);
    }

    public void setImageBitmap(Bitmap bitmap) {
        startBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        requestLayout();
    }

    public Bitmap getFinalBitmap() {
        return sourceBitmap == null ? null : sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public void setMODE(int mode) {
        currentMode = mode;
        restoreMode = mode == 4;
        lassoPath = null;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setRadius(int radius) {
        currentRadius = radius;
    }

    public void setOffset(int offset) {
        currentOffset = offset;
    }

    public int getOffset() {
        return currentOffset;
    }

    /** The zoom of the parent, so the brush keeps its size on screen. */
    public void updateScale(float scale) {
        this.scale = scale;
    }

    /** The colour tolerance of auto mode; apply() runs the last auto step again with it. */
    public void setThreshold(int threshold) {
        tolerance = threshold;
    }

    public void setUndoRedoListener(UndoRedoCallback callback) {
        undoRedoCallback = callback;
    }

    public void setActionListener(ModeChangeCallback callback) {
        modeCallback = callback;
    }

    int getPixelIndex(int x, int y, int width) {
        return y * width + x;
    }

    /** Redoes the last step with the tolerance now set, if it is the latest step and an auto one. */
    public void apply() {
        if (!isProcessing && currentIndex >= 0 && currentIndex == pathList.size() - 1
                && pixelsList.get(currentIndex) != null) {
            currentIndex--;
            replay();
            fill();
        }
    }

    /** Cuts the closed lasso path: keeps its inside (true) or its outside. */
    public void setInsideCut(boolean inside) {
        if (lassoPath != null) {
            lassoPath.setFillType(inside ? Path.FillType.INVERSE_WINDING : Path.FillType.WINDING);
            draw(lassoPath, 0, false);
            record(lassoPath, 0);
            lassoPath = null;
        }
    }

    /** Undo. */
    public void undo() {
        if (currentIndex >= 0) {
            currentIndex--;
            replay();
            report();
        }
    }

    /** Redo. */
    public void redo() {
        if (currentIndex < pathList.size() - 1) {
            currentIndex++;
            replay();
            report();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || sourceBitmap == null || isProcessing) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        float x = fingerX, y = fingerY - currentOffset / scale;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            path = new Path();
            path.moveTo(x, y);
            lassoPath = null;
            if (modeCallback != null) {
                modeCallback.onTouchStateChanged(0);
            }
        } else if (path == null) {
            return true;
        }
        path.lineTo(x, y);
        boolean brush = currentMode == 1 || currentMode == 4;
        if (brush) {
            draw(path, brushRadius(), restoreMode);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            fingerY = -1;
            if (modeCallback != null) {
                modeCallback.onTouchStateChanged(1);
            }
            if (brush) {
                record(path, brushRadius());
            } else if (currentMode == 2 && x >= 0 && y >= 0 && x < imageWidth && y < imageHeight) {
                seedPoint.set((int) x, (int) y);
                fill();
            } else if (currentMode == 3) {
                path.close();
                lassoPath = path;
                if (modeCallback != null) {
                    modeCallback.applyModeChange(5);
                }
            }
            path = null;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (sourceBitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(imageWidth, imageHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sourceBitmap == null) {
            return;
        }
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        if (lassoPath != null || (path != null && currentMode == 3)) {
            canvas.drawPath(lassoPath != null ? lassoPath : path, linePaint);
        }
        if (fingerY >= 0 && currentMode != 0) {
            float y = fingerY - currentOffset / scale;
            canvas.drawLine(fingerX, fingerY, fingerX, y, linePaint);
            canvas.drawCircle(fingerX, y, currentMode == 1 || currentMode == 4 ? brushRadius() : 4 / scale, linePaint);
        }
    }

    private int brushRadius() {
        return Math.max(1, Math.round(currentRadius / scale));
    }

    private void fill() {
        isProcessing = true;
        new FloodFillTask(this, sourceBitmap.getPixel(seedPoint.x, seedPoint.y)).execute((Object[]) new Void[0]);
    }

    /** Erases along the path (or the lasso area when radius is 0), or paints the start image back. */
    private void draw(Path p, int radius, boolean restore) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(radius == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(2 * radius);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (restore) {
            paint.setShader(new BitmapShader(startBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        new Canvas(sourceBitmap).drawPath(p, paint);
    }

    /** Adds a step after the current one; the steps that could be redone are dropped. */
    private void record(Path p, int radius) {
        while (pathList.size() > currentIndex + 1) {
            int last = pathList.size() - 1;
            pathList.remove(last);
            radiusList.remove(last);
            offsetList.remove(last);
            pixelsList.remove(last);
            restoreList.remove(last);
        }
        pathList.add(p);
        radiusList.add(radius);
        offsetList.add(currentOffset);
        pixelsList.add(null);
        restoreList.add(restoreMode);
        currentIndex++;
        hasChanges = true;
        report();
        invalidate();
        if (modeCallback != null) {
            modeCallback.applyModeChange(currentMode);
        }
    }

    /** The start image with the steps up to currentIndex done again. */
    private void replay() {
        sourceBitmap.eraseColor(Color.TRANSPARENT);
        new Canvas(sourceBitmap).drawBitmap(startBitmap, 0, 0, null);
        for (int i = 0; i <= currentIndex; i++) {
            Vector pixels = pixelsList.get(i);
            if (pixels == null) {
                draw(pathList.get(i), radiusList.get(i), restoreList.get(i));
            } else {
                int[] colors = new int[imageWidth * imageHeight];
                sourceBitmap.getPixels(colors, 0, imageWidth, 0, 0, imageWidth, imageHeight);
                for (Object pixel : pixels) {
                    colors[getPixelIndex(((Point) pixel).x, ((Point) pixel).y, imageWidth)] = 0;
                }
                sourceBitmap.setPixels(colors, 0, imageWidth, 0, 0, imageWidth, imageHeight);
            }
        }
        invalidate();
    }

    private void report() {
        if (undoRedoCallback != null) {
            int redo = pathList.size() - currentIndex - 1;
            undoRedoCallback.onUndoStateChanged(currentIndex >= 0, currentIndex + 1);
            undoRedoCallback.onRedoStateChanged(redo > 0, redo);
        }
    }
}
