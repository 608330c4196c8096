/*
 * Answers image queries under the "media" authority from a static list of rows that tests fill
 * with addImage or addRow. When a selection is given, a query keeps the rows of one bucket. It
 * sorts them by date taken, newest first, and copies the requested columns into a MatrixCursor.
 * install() empties the list, so rows added before it are lost.
 */
package welrovia.libs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The host's MediaStore for tests: image rows (file, bucket, date taken) answered under the
 * "media" authority, filtered by "bucket_id=?" and ordered newest first.
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Each row holds path, _id, bucket name, bucket id and date taken, in the order of the columns
     * list in query.
     */
    static final List<Object[]> rows = new ArrayList<>();

    /** Registers the provider with no rows. */
    public static void install() {
        rows.clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Writes a PNG of the given size and colour (with a red top-left pixel) and adds its row. */
    public static File addImage(String bucket, String name, int width, int height, int color, long dateTaken) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + bucket);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        bitmap.setPixel(0, 0, Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        addRow(file.getAbsolutePath(), bucket, dateTaken);
        return file;
    }

    public static void addRow(String path, String bucket, long dateTaken) {
        // The _id is one more than the row count, so ids start at 1. The bucket id is "id-" plus
        // the name, so bucket "Camera" is queried as "id-Camera".
        rows.add(new Object[]{path, rows.size() + 1, bucket, "id-" + bucket, dateTaken});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<String> columns = List.of("_data", "_id", "bucket_display_name", "bucket_id", "datetaken");
        if (projection == null) {
            projection = columns.toArray(new String[0]);
        }
        List<Object[]> found = new ArrayList<>();
        for (Object[] row : rows) {
            // Any non-null selection is read as a bucket id match on args[0]; the selection text
            // itself is not parsed.
            if (selection == null || row[3].equals(args[0])) {
                found.add(row);
            }
        }
        // Dates 100 and 200 come out as 200, then 100.
        found.sort((a, b) -> Long.compare((Long) b[4], (Long) a[4]));
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : found) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // indexOf maps each requested name to its slot in the row, so every projected name
                // must be one of the five columns.
                values[i] = row[columns.indexOf(projection[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
