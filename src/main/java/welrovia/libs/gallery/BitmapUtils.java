package welrovia.libs.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ExifInterface;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers that decode an image file at a reduced sample size and turn it upright according
 * to its EXIF orientation.
 */
public class BitmapUtils {

    /**
     * Decode and sample down a bitmap from a file to the requested width and height.
     *
     * @param filename    The full path of the file to decode
     * @param reqSize The requested width (x) and height (y)
     * @return A bitmap sampled down to the requested width and height
     */
    public static Bitmap loadBitmap(String filename, Point reqSize) {
        Bitmap bm = null;
        FileInputStream fis;
        int orientation;
        try {
            // A missing file returns null before any decoding is attempted.
            fis = new FileInputStream(filename);
        } catch (FileNotFoundException e) {
            return bm;
        }
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call only fills outWidth and outHeight; no pixels
            // are allocated and the returned bitmap is null.
            BitmapFactory.decodeStream(fis, null, options);
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Check the Exif Rotation
            ExifInterface exif;
            try {
                exif = new ExifInterface(filename);
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            } catch (IOException e) {
                // 0 matches neither 6 nor 8, so when EXIF cannot be read the image is sized as if
                // it were not rotated.
                orientation = 0;
            }
            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqSize.x, reqSize.y, orientation);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            // The bounds pass has already consumed the first stream, so the full decode needs a
            // fresh one.
            InputStream inputStream = new FileInputStream(filename);
            // rotateBitmap reads the EXIF orientation again on its own, and a null decode result
            // comes back as null.
            bm = rotateBitmap(BitmapFactory.decodeStream(inputStream ,null , options), filename);

            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (FileNotFoundException e) {
            // The file can disappear between the two opens; that case also returns null.
            bm = null;
        }
        return bm;
    }

    /**
     * Calculates the correct factor by which a bitmap should be sampled down
     * given original dimensions and a requested size. The calculated sample
     * size is rounded down to a power of 2 and capped at 16, as expected by
     * {@link BitmapFactory.Options#inSampleSize}.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight, int orientation) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // EXIF values 6 and 8 are quarter turns, so the stored width and height are swapped
        // relative to the displayed image and each is compared with the other requested side.
        // Example: stored 4000x3000, requested 1080x1920: 3000/1080 rounds to 3, 4000/1920 rounds
        // to 2, smaller is 2.
        if ((height > reqWidth || width > reqHeight) && (orientation == ExifInterface.ORIENTATION_ROTATE_270 || orientation == ExifInterface.ORIENTATION_ROTATE_90)) {
            // If we are rotating it, make sure we calculate with it in mind
            final int rotatedHeightRatio = Math.round((float) height / reqWidth);
            final int rotatedWidthRatio = Math.round((float) width / reqHeight);
            // Taking the smaller ratio keeps at least one side near or above the requested size.
            inSampleSize = rotatedHeightRatio >= rotatedWidthRatio ? rotatedWidthRatio : rotatedHeightRatio;
        } else if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);

            // Choose the smallest ratio as inSampleSize value
            inSampleSize = heightRatio >= widthRatio ? widthRatio : heightRatio;
        }
        // Maps the ratio down to 1, 2, 4 or 8, or 16 for anything above 16. For example 3 becomes
        // 2, 12 becomes 8, 16 becomes 8 and 17 becomes 16. A ratio that rounds to 0 or 1 passes
        // through unchanged.
        if (inSampleSize <= 16) {
            if (inSampleSize > 8) {
                inSampleSize = 8;
            } else if (inSampleSize > 4) {
                inSampleSize = 4;
            } else if (inSampleSize > 2) {
                inSampleSize = 2;
            }
        } else {
            inSampleSize = 16;
        }
        return inSampleSize;
    }

    /**
     * Returns bm rotated to match its file's EXIF orientation. Flipped orientations, a null bm and
     * any exception all return bm exactly as given.
     */
    public static Bitmap rotateBitmap(Bitmap bm, String file) {
        try {
            ExifInterface exif = new ExifInterface(file);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            float angle = 0;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                angle = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                angle = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                angle = 270;
            }
            if (angle != 0) {
                matrix.postRotate(angle);
                Bitmap rotateBM = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                // The input is recycled once the rotated copy exists, so callers must use only the
                // returned bitmap.
                bm.recycle();
                bm = rotateBM;
            }
        } catch (Exception e) {
        }
        return bm;
    }

    /** Density-independent pixels to pixels: 42 dp is 84 px at density 2. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Decodes a drawable resource and scales it to exactly width x height. */
    public static Bitmap decodeScaledResource(Context context, int resId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Scales the bitmap up or down, keeping its proportions, to the largest size that fits in
     * width x height: 200 x 100 fitted to 320 x 350 becomes 320 x 160.
     */
    public static Bitmap fitToScreen(Bitmap bitmap, int width, int height) {
        float ratio = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    /** The original's pixels under the mask's alpha; the mask lies at the original's top left. */
    public static Bitmap mergeBitmaps(Bitmap original, Bitmap mask) {
        Bitmap result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(original, 0, 0, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        return result;
    }
}
