/*
 * Runs a tolerance-based flood fill on EraserCanvasView's source bitmap and records it as one
 * undoable edit. onPreExecute shows a non-cancelable progress dialog on the UI thread. The worker
 * thread then sets connected pixels within tolerance of targetColor to 0, which is fully
 * transparent, and collects their points. It inserts the edit into the owner's five parallel
 * history lists, drops the redo entries and notifies the callbacks. onPostExecute dismisses the
 * dialog, redraws the view and clears isProcessing.
 */
package welrovia.libs.activitys;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.os.AsyncTask;
import android.util.Log;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Vector;

class FloodFillTask extends AsyncTask {
    final EraserCanvasView owner;
    /**
     * Color the fill matches against; 0 turns the whole task into a no-op.
     */
    int targetColor;
    /**
     * Points cleared by the current fill, in the order they were filled; a new Vector is made each
     * run and a copy is stored in pixelsList.
     */
    Vector filledPoints;

    @Override
    protected Object doInBackground(Object[] params) {
        return fillAndRecord((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        finishProcessing((Bitmap) result);
    }

    public FloodFillTask(EraserCanvasView canvas, int targetColor) {
        this.owner = canvas;
        this.targetColor = targetColor;
    }

    protected Bitmap fillAndRecord(Void... params) {
        // With a zero target nothing is filled, recorded or reported.
        if (targetColor != 0) {
            filledPoints = new Vector();
            // Keeps the pre-fill image, because floodFill overwrites sourceBitmap in place.
            owner.backupBitmap = owner.sourceBitmap.copy(owner.sourceBitmap.getConfig(), true);
            floodFill(owner.sourceBitmap, new Point(owner.seedPoint.x, owner.seedPoint.y), targetColor, 0);
            // An edit sits at the same index in all five lists. A fill stores an empty Path beside
            // its pixels, radius, offset and restore flag, inserted right after currentIndex.
            owner.pathList.add(owner.currentIndex + 1, new Path());
            owner.radiusList.add(owner.currentIndex + 1, Integer.valueOf(owner.currentRadius));
            owner.offsetList.add(owner.currentIndex + 1, Integer.valueOf(owner.currentOffset));
            owner.pixelsList.add(owner.currentIndex + 1, new Vector(filledPoints));
            owner.restoreList.add(owner.currentIndex + 1, Boolean.valueOf(owner.restoreMode));
            owner.currentIndex = owner.currentIndex + 1;
            trimRedoStates();
            owner.hasChanges = true;
            Log.i("testing", "Time : " + targetColor + "  " + owner.currentIndex + "   " + owner.pathList.size());
        }
        return null;
    }

    // Scanline fill: replaces every pixel similar to targetColor that is connected to the start point
    private void floodFill(Bitmap bitmap, Point point, int targetColor, int replacementColor) {
        // Works on an int copy of the pixels and writes it back once at the end. Filled pixels
        // become replacementColor (0 here), which isSimilarColor never matches, so a pixel is
        // filled at most once and the queue drains.
        if (targetColor != 0) {
            int[] pixels = new int[(owner.imageWidth * owner.imageHeight)];
            bitmap.getPixels(pixels, 0, owner.imageWidth, 0, 0, owner.imageWidth, owner.imageHeight);
            Queue queue = new LinkedList();
            queue.add(point);
            // Points can be queued more than once; one that is already filled fails the check
            // below and is skipped.
            while (queue.size() > 0) {
                Point current = (Point) queue.poll();
                if (isSimilarColor(pixels[owner.getPixelIndex(current.x, current.y, owner.imageWidth)], targetColor)) {
                    // Captured before the left walk decrements current.x, so the rightward walk
                    // starts one pixel right of the seed.
                    Point right = new Point(current.x + 1, current.y);
                    // Fills the run leftwards and queues each matching pixel directly above and
                    // below a filled one.
                    while (current.x > 0 && isSimilarColor(pixels[owner.getPixelIndex(current.x, current.y, owner.imageWidth)], targetColor)) {
                        pixels[owner.getPixelIndex(current.x, current.y, owner.imageWidth)] = replacementColor;
                        filledPoints.add(new Point(current.x, current.y));
                        if (current.y > 0 && isSimilarColor(pixels[owner.getPixelIndex(current.x, current.y - 1, owner.imageWidth)], targetColor)) {
                            queue.add(new Point(current.x, current.y - 1));
                        }
                        if (current.y < owner.imageHeight - 1 && isSimilarColor(pixels[owner.getPixelIndex(current.x, current.y + 1, owner.imageWidth)], targetColor)) {
                            queue.add(new Point(current.x, current.y + 1));
                        }
                        current.x--;
                    }
                    // Fills the pixel where the left walk stopped if it still matches, which is
                    // how column 0, excluded by the loop condition, gets reached.
                    if (current.y > 0 && current.y < owner.imageHeight && isSimilarColor(pixels[owner.getPixelIndex(current.x, current.y, owner.imageWidth)], targetColor)) {
                        pixels[owner.getPixelIndex(current.x, current.y, owner.imageWidth)] = replacementColor;
                        filledPoints.add(new Point(current.x, current.y));
                    }
                    while (right.x < owner.imageWidth && isSimilarColor(pixels[owner.getPixelIndex(right.x, right.y, owner.imageWidth)], targetColor)) {
                        pixels[owner.getPixelIndex(right.x, right.y, owner.imageWidth)] = replacementColor;
                        filledPoints.add(new Point(right.x, right.y));
                        if (right.y > 0 && isSimilarColor(pixels[owner.getPixelIndex(right.x, right.y - 1, owner.imageWidth)], targetColor)) {
                            queue.add(new Point(right.x, right.y - 1));
                        }
                        if (right.y < owner.imageHeight - 1 && isSimilarColor(pixels[owner.getPixelIndex(right.x, right.y + 1, owner.imageWidth)], targetColor)) {
                            queue.add(new Point(right.x, right.y + 1));
                        }
                        right.x++;
                    }
                    if (right.y > 0 && right.y < owner.imageHeight && right.x < owner.imageWidth && isSimilarColor(pixels[owner.getPixelIndex(right.x, right.y, owner.imageWidth)], targetColor)) {
                        pixels[owner.getPixelIndex(right.x, right.y, owner.imageWidth)] = replacementColor;
                        filledPoints.add(new Point(right.x, right.y));
                    }
                }
            }
            bitmap.setPixels(pixels, 0, owner.imageWidth, 0, 0, owner.imageWidth, owner.imageHeight);
        }
    }

    /**
     * Returns false if either color is 0. Otherwise red, green and blue must each differ by at
     * most owner.tolerance, and alpha is ignored. Example: with tolerance 30, reference
     * (220,100,50) against (200,110,95) passes red (20) and green (10) but fails blue (45).
     */
    public boolean isSimilarColor(int pixelColor, int referenceColor) {
        boolean similar = true;
        if (pixelColor == 0 || referenceColor == 0) {
            similar = false;
        } else if (pixelColor != referenceColor) {
            int redDiff = Math.abs(Color.red(pixelColor) - Color.red(referenceColor));
            int greenDiff = Math.abs(Color.green(pixelColor) - Color.green(referenceColor));
            int blueDiff = Math.abs(Color.blue(pixelColor) - Color.blue(referenceColor));

            if (redDiff > owner.tolerance || greenDiff > owner.tolerance || blueDiff > owner.tolerance) {
                similar = false;
            }
        }
        return similar;
    }

    /**
     * Removes every history entry after currentIndex from all five lists. It then reports undo as
     * enabled with currentIndex + 1 steps, and redo as disabled with the leftover count, which is
     * 0 once trimmed.
     */
    private void trimRedoStates() {
        int i = owner.currentIndex + 1;
        int size = owner.pathList.size();
        Log.i("testings", " Curindx " + owner.currentIndex + " Size " + size);
        // size is re-read each pass because remove(i) shifts the next entry down into index i.
        while (size > i) {
            Log.i("testings", " indx " + i);
            owner.pathList.remove(i);
            owner.radiusList.remove(i);
            owner.offsetList.remove(i);
            owner.pixelsList.remove(i);
            owner.restoreList.remove(i);
            size = owner.pathList.size();
        }
        // Called from fillAndRecord, so these callbacks run on the worker thread.
        if (owner.undoRedoCallback != null) {
            owner.undoRedoCallback.onUndoStateChanged(true, owner.currentIndex + 1);
            owner.undoRedoCallback.onRedoStateChanged(false, owner.offsetList.size() - (owner.currentIndex + 1));
        }
        if (owner.modeCallback != null) {
            owner.modeCallback.applyModeChange(owner.currentMode);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before the background work; the dialog is kept on the owner so
        // finishProcessing can dismiss it.
        owner.progressDialog = new ProgressDialog(owner.getContext());
        owner.progressDialog.setMessage("Processing...");
        owner.progressDialog.setCancelable(false);
        owner.progressDialog.show();
    }

    /**
     * Back on the UI thread: dismisses and drops the dialog, redraws, and only then clears
     * isProcessing.
     */
    protected void finishProcessing(Bitmap bitmap) {
        owner.progressDialog.dismiss();
        owner.progressDialog = null;
        owner.invalidate();
        owner.isProcessing = false;
    }
}
