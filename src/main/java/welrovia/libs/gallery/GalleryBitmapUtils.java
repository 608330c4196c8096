/*
 * Loads an image file for display at about screen size. The path comes from the caller or from the
 * content URI, the bounds are read first, and the EXIF orientation helps pick the sample size. The
 * decoded bitmap is then turned upright. calculateInSampleSize and rotateBitmap are the two steps
 * loadScaledBitmap chains, and each can also be called alone.
 */
package welrovia.libs.gallery;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.IOException;

public class GalleryBitmapUtils {

    public static final String CAMERA_PATH = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";

    public static Bitmap loadScaledBitmap(Context context, int screenWidth, int screenHeight, boolean isCamera, Uri selectedImageUri, String filePath) {
        if (filePath == null) {
            // For a camera result the path is looked up in the DATA column of the URI's row;
            // otherwise the URI's own path is used.
            if (isCamera) {
                Cursor cursor = context.getContentResolver().query(selectedImageUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
                cursor.close();
            } else {
                filePath = selectedImageUri.getPath();
            }
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight, without allocating pixels, for the
        // sample size below.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);

        // Check the Exif Rotation
        int orientation;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            // 0 matches no rotate constant, so an unreadable file is sized without a width/height
            // swap.
            orientation = 0;
        }

        opts.inSampleSize = GalleryBitmapUtils.calculateInSampleSize(opts, screenWidth, screenHeight, orientation);
        opts.inJustDecodeBounds = false;
        return GalleryBitmapUtils.rotateBitmap(BitmapFactory.decodeFile(filePath, opts), filePath);
    }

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
                // The input is recycled once the rotated copy exists, so callers must use only the
                // returned bitmap. Any failure returns the input untouched.
                Bitmap rotateBM = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                bm.recycle();
                bm = rotateBM;
            }
        } catch (Exception e) {
        }
        return bm;
    }

    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight, int orientation) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // For 90 or 270 degrees the stored height is checked against the requested width. A 4000 x
        // 3000 photo for 1080 x 1920 gives ratios round(2.78)=3 and round(2.08)=2, and the
        // smaller, 2, is kept.
        if ((height > reqWidth || width > reqHeight) && (orientation == ExifInterface.ORIENTATION_ROTATE_270 || orientation == ExifInterface.ORIENTATION_ROTATE_90)) {
            // If we are rotating it, make sure we calculate with it in mind
            final int rotatedHeightRatio = Math.round((float) height / reqWidth);
            final int rotatedWidthRatio = Math.round((float) width / reqHeight);
            inSampleSize = rotatedHeightRatio >= rotatedWidthRatio ? rotatedWidthRatio : rotatedHeightRatio;
        } else if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / reqHeight);
            // Each ratio is rounded and the smaller one is taken. A ratio can round to 0, e.g.
            // width 100 for 1080, which BitmapFactory treats like 1.
            final int widthRatio = Math.round((float) width / reqWidth);

            // Choose the smallest ratio as inSampleSize value
            inSampleSize = heightRatio >= widthRatio ? widthRatio : heightRatio;
        }
        // Buckets the ratio: 3 or 4 give 2, 5 to 8 give 4, 9 to 16 give 8, anything above 16 gives
        // 16, and 0 to 2 pass unchanged.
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
}
