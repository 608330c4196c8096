/*
 * Robolectric tests of the photo picker. A fake media store is installed before each test and
 * filled with images. The picker is then opened either from the home screen's choose-photo button
 * or with a bare intent. The tests check album listing, which album is selected by default, the
 * empty-album text, and rotation of the picked bitmap. The round-trip test follows control from
 * home to the picker and back: a grid click opens a dialog, rotate replaces the picker's bitmap,
 * done finishes with RESULT_OK, and home must then show that same bitmap instance. The last test
 * calls the sample-size helper directly on bounds-only options.
 */
package welrovia.libs.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welrovia.libs.TestSupport.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import welrovia.libs.MediaStoreProvider;
import welrovia.libs.activitys.Activities_Slash;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Before
    public void setUp() {
        // Runs before every test, so the add calls in a test go to the installed fake store before
        // any picker queries it.
        MediaStoreProvider.install();
    }

    /** Opens the picker with the intent its caller started and returns it laid out. */
    static Activities_Gallery openPicker(Intent intent) {
        // setup() takes the activity through create, start and resume with a laid-out window, so
        // the list and grid adapters can be read straight away.
        Activities_Gallery gallery = Robolectric.buildActivity(Activities_Gallery.class, intent).setup().get();
        // Runs whatever the picker posted to the main looper during setup, so the asserts see its
        // state after those tasks.
        ShadowLooper.idleMainLooper();
        return gallery;
    }

    @Test
    public void homePicksARotatedPhotoThroughThePicker() throws Exception {
        // Both 40 x 20 images go into one album, and only the last argument differs. The grid's
        // first cell is expected to be the 2000 entry, the green one.
        MediaStoreProvider.addImage("Trips", "old.png", 40, 20, Color.BLUE, 1000);
        MediaStoreProvider.addImage("Trips", "new.png", 40, 20, Color.GREEN, 2000);
        Activities_Slash home = Robolectric.buildActivity(Activities_Slash.class).setup().get();
        home.findViewById(R.id.btnChoosePhoto).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // Home must start the picker for a result with request code 108. The same started intent
        // is later used to deliver the result back.
        assertEquals(108, started.requestCode);
        Activities_Gallery gallery = openPicker(started.intent);

        // Two images in one album give exactly one album row and two grid cells.
        assertEquals(1, ((ListView) gallery.findViewById(R.id.lvAlbum)).getAdapter().getCount());
        GridView grid = (GridView) gallery.findViewById(R.id.gvAlbum);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        assertTrue(gallery.dialog.isShowing());
        // The bitmap is read only after the done button becomes enabled, polling rather than
        // assuming the load has finished.
        waitUntil(() -> gallery.doneButton.isEnabled());
        // newest first: the green image, upright as stored
        assertEquals(40, gallery.bitmap.getWidth());
        // Pixel (20, 10) is the centre of the 40 x 20 image.
        assertEquals(Color.GREEN, gallery.bitmap.getPixel(20, 10));

        gallery.rotateButton.performClick();
        // A quarter turn swaps the sides, so 40 x 20 becomes 20 x 40. The red pixel expected at
        // the top-right corner fixes which way the turn went.
        assertEquals(20, gallery.bitmap.getWidth());
        assertEquals(40, gallery.bitmap.getHeight());
        assertEquals(Color.RED, gallery.bitmap.getPixel(19, 0));
        // The image view must show the very object held in gallery.bitmap, so rotating has to
        // update the field and the view together.
        assertSame(gallery.bitmap, ((BitmapDrawable) gallery.imageView.getDrawable()).getBitmap());

        gallery.doneButton.performClick();
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // Hands the picker's result intent to home as its onActivityResult would receive it.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        // The picked bitmap reaches home through the static Activities_Slash.sourceImage as the
        // same instance, not as a copy.
        assertSame(gallery.bitmap, Activities_Slash.sourceImage);
        ImageView photo = (ImageView) home.findViewById(R.id.imgSlashPhoto);
        assertSame(gallery.bitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());
    }

    @Test
    public void albumWithoutUsableImagesShowsTheEmptyText() {
        // A media row whose file does not exist gives album "Empty" no image the picker can use.
        MediaStoreProvider.addRow("/missing/file.png", "Empty", 1000);
        Activities_Gallery gallery = openPicker(new Intent());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.txtAlbum).getVisibility());
        // The grid is hidden with INVISIBLE, not GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, gallery.findViewById(R.id.gvAlbum).getVisibility());
    }

    @Test
    public void defaultAlbumIsCameraElseTheLargest() throws Exception {
        MediaStoreProvider.addImage("Trips", "a.png", 8, 8, Color.BLUE, 1);
        MediaStoreProvider.addImage("Trips", "b.png", 8, 8, Color.BLUE, 2);
        MediaStoreProvider.addImage("Zoo", "c.png", 8, 8, Color.BLUE, 3);
        // With no camera album, the album with more images wins: Trips has 2 and Zoo has 1.
        assertEquals("Trips", selectedAlbum(openPicker(new Intent())));

        // Images added earlier in this test stay in the store. Adding one camera image makes
        // camera the default even though Trips is still larger.
        MediaStoreProvider.addImage("camera", "d.png", 8, 8, Color.BLUE, 4);
        Activities_Gallery gallery = openPicker(new Intent());
        assertEquals("camera", selectedAlbum(gallery));
        // The grid shows only the selected camera album's single image.
        assertEquals(1, ((GridView) gallery.findViewById(R.id.gvAlbum)).getAdapter().getCount());
    }

    /**
     * Returns the name of the one selected album, or null if none is selected. The assert inside
     * the loop fails the test if a second album is also selected.
     */
    private static String selectedAlbum(Activities_Gallery gallery) {
        ListView albums = (ListView) gallery.findViewById(R.id.lvAlbum);
        String selected = null;
        for (int i = 0; i < albums.getAdapter().getCount(); i++) {
            Album album = (Album) albums.getAdapter().getItem(i);
            if (album.isSelected()) {
                assertEquals(null, selected);
                selected = album.getName();
            }
        }
        return selected;
    }

    @Test
    public void sampleSizeFollowsRotationAndRoundsDownToAPowerOfTwo() {
        // Orientation 1 compares 4000 x 2000 with 1000 x 2000. The height already fits, so the
        // result is 1.
        assertEquals(1, GalleryBitmapUtils.calculateInSampleSize(bounds(4000, 2000), 1000, 2000, 1));
        // Orientation 6 compares swapped bounds, 2000 x 4000, with 1000 x 2000. Both sides are
        // twice the request, so the result is 2.
        assertEquals(2, GalleryBitmapUtils.calculateInSampleSize(bounds(4000, 2000), 1000, 2000, 6));
        // A ratio of 3 rounds down to the power of two 2, a ratio of 12 to 8, and a ratio of 20 to
        // 16.
        assertEquals(2, GalleryBitmapUtils.calculateInSampleSize(bounds(3000, 3000), 1000, 1000, 1));
        assertEquals(8, GalleryBitmapUtils.calculateInSampleSize(bounds(12000, 12000), 1000, 1000, 1));
        assertEquals(16, GalleryBitmapUtils.calculateInSampleSize(bounds(20000, 20000), 1000, 1000, 1));
        // An image smaller than the request is never sampled up; the result stays 1.
        assertEquals(1, GalleryBitmapUtils.calculateInSampleSize(bounds(800, 600), 1000, 1000, 1));
    }

    /**
     * Builds options with only outWidth and outHeight set, which is the shape a bounds-only decode
     * leaves.
     */
    private static BitmapFactory.Options bounds(int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        return options;
    }
}
