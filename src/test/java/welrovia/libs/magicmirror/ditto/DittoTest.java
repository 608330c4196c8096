/*
 * Robolectric tests of the ditto screen, which is opened through TestSupport.openFromHome with the
 * ditto label. Most checks read a slot's bitmap straight from its ImageView. backgroundPixel
 * instead renders the whole picture with captureEchoLayout and reads (1, 1). As in the echo tests,
 * the cut-out arrives either through the real eraser and feather screens or through
 * FeatherActivity.savedBitmap with an empty RESULT_OK intent, and a gallery background arrives
 * through SaveSettings.backgroundBitmap. The tests cover the layout strip, where exactly one
 * layout is visible at a time, and the tints of frame 11. They also cover flip, pinch zoom and
 * panning with panLocked, the help popup, and save-then-share.
 */
package welrovia.libs.magicmirror.ditto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welrovia.libs.TestSupport.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;
import welrovia.libs.TestSupport;
import welrovia.libs.activitys.Activities_ShareImage;
import welrovia.libs.activitys.Activities_Slash;
import welrovia.libs.activitys.EraserActivity;
import welrovia.libs.activitys.FeatherActivity;
import welrovia.libs.gallery.Activities_Gallery;
import welrovia.libs.save.SaveSettings;

@RunWith(RobolectricTestRunner.class)
public class DittoTest {
    private Activities_Ditto ditto;

    /** A 200 x 100 photo, red with a blue right half. */
    private static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Takes 100 x 100 pixels with a stride of 100 and writes them at x 100, y 0, turning
        // columns 100 to 199 blue.
        photo.setPixels(blue(100 * 100), 0, 100, 100, 0, 100, 100);
        return photo;
    }

    private static int[] blue(int n) {
        int[] pixels = new int[n];
        java.util.Arrays.fill(pixels, Color.BLUE);
        return pixels;
    }

    /** Opens the screen as the app does: the home screen's "Ditto" button. */
    @Before
    public void openDitto() {
        // idleMainLooper after setup lets the screen's posted start-up work run before the test
        // begins.
        ditto = Robolectric.buildActivity(Activities_Ditto.class, TestSupport.openFromHome(R.string.ditto)).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        ditto.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private int visibility(int id) {
        return ditto.findViewById(id).getVisibility();
    }

    /**
     * Returns the bitmap in the slot's drawable. The cast fails if the slot holds any other kind
     * of drawable.
     */
    private Bitmap shown(int slot) {
        return ((BitmapDrawable) ((ImageView) ditto.findViewById(slot)).getDrawable()).getBitmap();
    }

    /** The saved picture's top-left pixel: background, no slot is there. */
    private int backgroundPixel() {
        return ditto.captureEchoLayout().getPixel(1, 1);
    }

    private void touch(int action, float... xy) {
        ditto.dispatchTouchEvent(TestSupport.event(0, action, xy));
    }

    @Test
    public void eachLayoutButtonShowsExactlyItsLayoutAndFrame11IsTinted() {
        click(R.id.ibEchoMirror);
        assertEquals(View.VISIBLE, visibility(R.id.hscEchoView));
        assertEquals(View.INVISIBLE, visibility(R.id.hscCropImage));
        // the strip holds Type1-15 and Type17-21, in that order
        int[] layouts = {R.id.First_17, R.id.First_18, R.id.First_19, R.id.First_20, R.id.First_21,
                R.id.frame1, R.id.frame2, R.id.frame3, R.id.frame4, R.id.frame5, R.id.frame6, R.id.frame7,
                R.id.frame8, R.id.frame9, R.id.frame10, R.id.frame11, R.id.frame12, R.id.frame13,
                R.id.frame14, R.id.frame15};
        // The scroll strip's single child holds the layout buttons, and there must be exactly one
        // button per layout, 20 in all.
        ViewGroup strip = (ViewGroup) ((ViewGroup) ditto.findViewById(R.id.hscEchoView)).getChildAt(0);
        assertEquals(layouts.length, strip.getChildCount());
        // The buttons are walked from last to first, so First_17, at index 0, is the layout left
        // visible afterwards. After each click, every other layout must be INVISIBLE.
        for (int i = layouts.length - 1; i >= 0; i--) {
            strip.getChildAt(i).performClick();
            for (int layout : layouts) {
                assertEquals(layout == layouts[i] ? View.VISIBLE : View.INVISIBLE, visibility(layout));
            }
        }
        // First_17 is shown now; the slots of frame 11 past the first are tinted in two colours
        int plain = shown(R.id.frame11_1).getPixel(70, 90);
        int tint = shown(R.id.frame11_2).getPixel(70, 90);
        // The first slot of frame 11 matches First_17's untinted slot.
        assertEquals(plain, shown(R.id.imagef17_1).getPixel(70, 90));
        assertNotEquals(plain, tint);
        // Slots 2 and 3 share one tint. Slot 4 differs from that tint, and slot 5 differs from the
        // untinted colour.
        assertEquals(tint, shown(R.id.frame11_3).getPixel(70, 90));
        assertNotEquals(tint, shown(R.id.frame11_4).getPixel(70, 90));
        assertNotEquals(plain, shown(R.id.frame11_5).getPixel(70, 90));
    }

    @Test
    public void backgroundsAndAGalleryPhotoFillTheBackground() {
        click(R.id.ibEchoMirror);
        click(R.id.ibEchoBackground);
        assertEquals(View.VISIBLE, visibility(R.id.hscCropImage));
        assertEquals(View.INVISIBLE, visibility(R.id.hscEchoView));
        click(R.id.ibEchoBackground3);
        Bitmap third = BitmapFactory.decodeResource(ditto.getResources(), R.drawable.image_big_echo_3);
        // The picture's corner is compared with the corner pixel of the decoded image_big_echo_3
        // resource.
        assertEquals(third.getPixel(0, 0), backgroundPixel());

        ((ViewGroup) ((ViewGroup) ditto.findViewById(R.id.hscCropImage)).getChildAt(0)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(ditto).getNextStartedActivityForResult();
        // Ditto requests the gallery with the same code 108 that echo uses.
        assertEquals(108, gallery.requestCode);
        assertEquals(Activities_Gallery.class.getName(), gallery.intent.getComponent().getClassName());
        SaveSettings.backgroundBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        SaveSettings.backgroundBitmap.eraseColor(Color.GREEN);
        shadowOf(ditto).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent());
        // The looper is idled after the result, before the background is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Color.GREEN, backgroundPixel());
    }

    @Test
    public void cutOutComesBackThroughTheEraserAndFeatherIntoEveryCell() throws Exception {
        Activities_Slash.sourceImage = photo();
        click(R.id.ibEchoCropImage);
        ShadowActivity.IntentForResult crop = shadowOf(ditto).getNextStartedActivityForResult();
        // Ditto's crop request uses 1008, while echo's uses 1009.
        assertEquals(1008, crop.requestCode);
        EraserActivity eraser = Robolectric.buildActivity(EraserActivity.class, crop.intent).setup().get();
        ShadowLooper.idleMainLooper();
        // Save is pressed only once the eraser's main_rel holds two children.
        waitUntil(() -> ((ViewGroup) eraser.findViewById(R.id.main_rel)).getChildCount() == 2);
        eraser.findViewById(R.id.ibSave).performClick();
        ShadowActivity.IntentForResult feather = shadowOf(eraser).getNextStartedActivityForResult();
        Activity featherScreen = Robolectric.buildActivity(FeatherActivity.class, feather.intent).setup().get();
        featherScreen.onBackPressed();
        // Whatever code and intent the feather screen set when going back are passed on unchanged.
        shadowOf(eraser).receiveResult(feather.intent, shadowOf(featherScreen).getResultCode(), shadowOf(featherScreen).getResultIntent());
        shadowOf(ditto).receiveResult(crop.intent, shadowOf(eraser).getResultCode(), shadowOf(eraser).getResultIntent());

        Bitmap cut = FeatherActivity.savedBitmap;
        for (int slot : new int[] {R.id.imagef17_1, R.id.frame9_1, R.id.frame15_3}) {
            Bitmap cell = shown(slot);
            // Each slot's bitmap is 0.9 of the cut-out's width, truncated by the int cast. The
            // three slots belong to three different layouts.
            assertEquals((int) (cut.getWidth() * 0.9), cell.getWidth());
            // Red sits 5 px from the left edge and blue 5 px from the right edge, at mid height.
            assertEquals(Color.RED, cell.getPixel(5, cell.getHeight() / 2));
            assertEquals(Color.BLUE, cell.getPixel(cell.getWidth() - 5, cell.getHeight() / 2));
        }
    }

    @Test
    public void flipMirrorsEveryCellAndFlipsBack() {
        FeatherActivity.savedBitmap = photo();
        click(R.id.ibEchoCropImage);
        // The crop is answered at once, so the cut-out comes from FeatherActivity.savedBitmap.
        shadowOf(ditto).receiveResult(shadowOf(ditto).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        click(R.id.ibEchoFlip);
        for (int slot : new int[] {R.id.imagef17_1, R.id.frame1_4, R.id.frame11_1}) {
            // After flip, each listed slot shows blue at x 5 and red at x 175, in three different
            // layouts.
            assertEquals(Color.BLUE, shown(slot).getPixel(5, 45));
            assertEquals(Color.RED, shown(slot).getPixel(175, 45));
        }
        click(R.id.ibEchoFlip);
        // A second flip brings back the unflipped image.
        assertEquals(Color.RED, shown(R.id.imagef17_1).getPixel(5, 45));
    }

    @Test
    public void pinchZoomsTheCopiesAndOnceItEndsADragMovesThem() {
        // relativeEcho2 is the layer whose scale, pivot and translation the gestures change.
        View layer = ditto.findViewById(R.id.relativeEcho2);
        // no pan before a zoom
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 130, 80);
        touch(MotionEvent.ACTION_UP, 130, 80);
        // A drag before any zoom leaves the translation at 0.
        assertEquals(0, layer.getTranslationX(), 0.01);

        touch(MotionEvent.ACTION_DOWN, 60, 200);
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 60, 200, 260, 200);
        touch(MotionEvent.ACTION_MOVE, 40, 200, 280, 200);
        touch(MotionEvent.ACTION_MOVE, -80, 200, 400, 200);
        // The scale is measured from the first move's spacing: 480 / 240 = 2. The 200 px spacing
        // at pointer-down is not used.
        assertEquals(2, layer.getScaleX(), 0.001);
        assertEquals(2, layer.getScaleY(), 0.001);
        // The pivot is set to the fingers' midpoint: (60 + 260) / 2 = 160.
        assertEquals(160, layer.getPivotX(), 0.01);
        // the second finger lifts first
        touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, -80, 200, 400, 200);
        touch(MotionEvent.ACTION_UP, -80, 200);

        // a second pinch, higher up while zoomed: the picture stays where it is as it starts
        float[] corner = {0, 0};
        // Records where the layer's top-left corner appears under its current transform.
        layer.getMatrix().mapPoints(corner);
        touch(MotionEvent.ACTION_DOWN, 60, 120);
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 60, 120, 260, 120);
        touch(MotionEvent.ACTION_MOVE, 60, 120, 300, 120);
        // A new pinch while zoomed sets panLocked.
        assertTrue(ditto.panLocked);
        float[] after = {0, 0};
        layer.getMatrix().mapPoints(after);
        // The corner maps to the same place before and after the second pinch begins, so changing
        // the pinch centre must not make the picture jump.
        assertArrayEquals(corner, after, 0.01f);
        touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 60, 120, 300, 120);
        touch(MotionEvent.ACTION_UP, 60, 120);

        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 130, 80);
        // After the pinches end, a drag of (+30, -20) gives exactly that translation.
        assertEquals(30, layer.getTranslationX(), 0.01);
        assertEquals(-20, layer.getTranslationY(), 0.01);
    }

    @Test
    public void helpOpensUnderItsButton() {
        click(R.id.ibEchoHelp);
        // Help is shown in a PopupWindow, not a dialog, and its content view is the TextView
        // holding ditto_help_text.
        PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(help.isShowing());
        assertEquals(ditto.getString(R.string.ditto_help_text), ((TextView) help.getContentView()).getText().toString());
    }

    @Test
    public void saveWritesTheCaptureAndTheShareScreenShowsThatFile() throws Exception {
        click(R.id.ibEchoSave);
        // Saving finishes after the click, so the test polls until some activity has been started.
        waitUntil(() -> shadowOf(ditto).peekNextStartedActivity() != null);
        Intent share = shadowOf(ditto).getNextStartedActivity();
        assertEquals(Activities_ShareImage.class.getName(), share.getComponent().getClassName());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Photo Effects/saved").listFiles();
        // Exactly one file is expected in the saved folder, and both SaveSettings.filePath and the
        // "myshare" preference point to it.
        assertEquals(1, saved.length);
        assertEquals(saved[0].getPath(), SaveSettings.filePath);
        assertEquals(saved[0].getPath(), ditto.getSharedPreferences("myshare", 0).getString("path", null));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        View area = ditto.findViewById(R.id.relativeEcho1);
        // The PNG has the size of relativeEcho1, the area that is captured.
        assertEquals(area.getWidth(), png.getWidth());
        assertEquals(area.getHeight(), png.getHeight());
        assertEquals(backgroundPixel(), png.getPixel(1, 1));

        Activities_ShareImage shareScreen = Robolectric.buildActivity(Activities_ShareImage.class, share).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) shareScreen.findViewById(R.id.imgShareImage)).getDrawable()).getBitmap();
        // sameAs compares size, config and every pixel, so the share screen must show exactly the
        // saved file's picture.
        assertTrue(png.sameAs(shown));
    }
}
