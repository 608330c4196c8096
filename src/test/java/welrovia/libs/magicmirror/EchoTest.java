/*
 * Robolectric tests of the echo composition screen, which is reopened for every test through the
 * home screen's echo button. Most tests inject the cut-out by setting the static
 * FeatherActivity.savedBitmap and answering the crop request with RESULT_OK and an empty intent.
 * One test instead runs the real eraser and feather screens in turn and passes each result back by
 * hand. Colours are read from captureLayout(), the rendered composition. A cell's point is found
 * from the cell's window position minus the composition root's, so every colour check relies on
 * the capture starting at relativeEcho1's origin. Further tests cover the mirror and background
 * strips, flip, pinch zoom and pan, help, saving, and opening when the temp file cannot be
 * written.
 */
package welrovia.libs.magicmirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welrovia.libs.TestSupport.waitUntil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;
import welrovia.libs.TestSupport;
import welrovia.libs.activitys.Activities_ShareImage;
import welrovia.libs.activitys.Activities_Slash;
import welrovia.libs.activitys.EraserActivity;
import welrovia.libs.activitys.FeatherActivity;
import welrovia.libs.gallery.Activities_Gallery;
import welrovia.libs.save.SaveSettings;

/**
 * The photo is 100 x 100, red on the left half and blue on the right. The composition is 320 x 350;
 * background 1 is #1565C0.
 */
@RunWith(RobolectricTestRunner.class)
public class EchoTest {
    Activities_Echo echo;

    /** Opens the echo screen with the home screen's "Echo" button. */
    @Before
    public void openEcho() {
        Activities_Slash home = Robolectric.buildActivity(Activities_Slash.class).setup().get();
        home.findViewById(R.id.btnSlashEcho).performClick();
        // The echo screen is built from the exact intent home started, so any extras home puts on
        // it reach the screen.
        echo = Robolectric.buildActivity(Activities_Echo.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Lets the screen's posted start-up work run before any test touches its views.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns a 100 x 100 bitmap, red for x below 50 and blue from 50 to 99.
     */
    static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int x = 50; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        return photo;
    }

    /** Crop, and the cut-out handed back the way the eraser and feather hand it back. */
    void cutOut() {
        click(R.id.ibEchoCropImage);
        FeatherActivity.savedBitmap = photo();
        // The empty result intent carries nothing; the screen has to take the cut-out from
        // FeatherActivity.savedBitmap.
        shadowOf(echo).receiveResult(shadowOf(echo).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
    }

    void click(int id) {
        echo.findViewById(id).performClick();
        // Idling after each click lets the click's posted work finish before anything is asserted.
        ShadowLooper.idleMainLooper();
    }

    /** The composition's colour over a point of a cell, given as fractions of the cell's size. */
    int shown(int cell, double fx, double fy) {
        // Captures a fresh composition on every call, so each read reflects the current state.
        return shown(echo.captureLayout(), cell, fx, fy);
    }

    int shown(Bitmap composition, int cell, double fx, double fy) {
        View view = echo.findViewById(cell);
        int[] at = new int[2], origin = new int[2];
        view.getLocationInWindow(at);
        echo.findViewById(R.id.relativeEcho1).getLocationInWindow(origin);
        // Example: a cell at window x 40 with the root at x 0, a width of 100 and fx .1 reads
        // composition x 40 + 10 = 50. The fraction's product is truncated by the int cast.
        return composition.getPixel(at[0] - origin[0] + (int) (fx * view.getWidth()), at[1] - origin[1] + (int) (fy * view.getHeight()));
    }

    @Test
    public void mirrorStripShowsTheChosenTypeWithFadingCopiesAndMirroredHalves() {
        cutOut();
        View strip = echo.findViewById(R.id.hscEchoView);
        // The mirror strip starts out INVISIBLE and is shown only by the mirror button.
        assertEquals(View.INVISIBLE, strip.getVisibility());
        click(R.id.ibEchoMirror);
        assertEquals(View.VISIBLE, strip.getVisibility());

        // Cell 1_1 shows the photo unmirrored and at full strength: red on its left, blue on its
        // right.
        assertEquals(Color.RED, shown(R.id.imageViewEchoView1_1, .1, .5));
        assertEquals(Color.BLUE, shown(R.id.imageViewEchoView1_1, .9, .5));
        // the last copy: red at alpha 100 over the background's 0x15 red and 0xC0 blue
        int faded = shown(R.id.imageViewEchoView1_6, .1, .2);
        // Worked: (100 * 255 + 155 * 21) / 255 = 28755 / 255, which truncates to 112. The blue
        // channel is 155 * 192 / 255, which truncates to 116. The tolerance of 3 absorbs rounding
        // in the blend.
        assertEquals((100 * 255 + 155 * 0x15) / 255, Color.red(faded), 3);
        assertEquals(155 * 0xC0 / 255, Color.blue(faded), 3);

        click(R.id.ibEchoMirrorType9);
        // Choosing type 9 shows its layout and hides layout 1, leaving one layout visible.
        assertEquals(View.VISIBLE, echo.findViewById(R.id.relativeEchoView9).getVisibility());
        assertEquals(View.INVISIBLE, echo.findViewById(R.id.relativeEchoView1).getVisibility());
        assertEquals(Color.RED, shown(R.id.imageViewEchoView9_3, .25, .5));
        assertEquals(Color.BLUE, shown(R.id.imageViewEchoView9_4, .25, .5));
        // Cell 9_4 is drawn mirrored, with blue on its left quarter and red on its right, while
        // 9_3 keeps red on the left.
        assertEquals(Color.RED, shown(R.id.imageViewEchoView9_4, .75, .5));
    }

    @Test
    public void backgroundStripSetsOneOfTheTenOrAGalleryPhoto() {
        click(R.id.ibEchoMirror);
        click(R.id.ibEchoBackground);
        // The background button swaps the strips: the background strip is shown and the mirror
        // strip is hidden.
        assertEquals(View.VISIBLE, echo.findViewById(R.id.hscCropImage).getVisibility());
        assertEquals(View.INVISIBLE, echo.findViewById(R.id.hscEchoView).getVisibility());
        click(R.id.ibEchoBackground3);
        // Pixel (2, 2) is expected to show background 3's colour rather than part of a cell.
        assertEquals(0xFFC62828, echo.captureLayout().getPixel(2, 2));

        click(R.id.ibEchoAlbum);
        IntentForResult pick = shadowOf(echo).getNextStartedActivityForResult();
        // The album button opens the gallery picker for a result with request code 108.
        assertEquals(108, pick.requestCode);
        assertEquals(Activities_Gallery.class.getName(), pick.intent.getComponent().getClassName());
        // The picked background comes back through the static SaveSettings.backgroundBitmap, again
        // with an empty result intent.
        SaveSettings.backgroundBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        SaveSettings.backgroundBitmap.eraseColor(Color.GREEN);
        shadowOf(echo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Color.GREEN, echo.captureLayout().getPixel(2, 2));
    }

    @Test
    public void flipMirrorsThePhotoInEveryCell() {
        cutOut();
        click(R.id.ibEchoFlip);
        assertEquals(Color.BLUE, shown(R.id.imageViewEchoView1_1, .1, .5));
        // Flip swaps the halves of cell 1_1, so blue is now on the left.
        assertEquals(Color.RED, shown(R.id.imageViewEchoView1_1, .9, .5));
        click(R.id.ibEchoMirror);
        // The flip is kept when type 10 is chosen afterwards.
        click(R.id.ibEchoMirrorType10);
        assertEquals(Color.BLUE, shown(R.id.imageViewEchoView10_1, .1, .5));
        // Cell 10_4 is drawn mirrored, so with the flip it shows red on its left.
        assertEquals(Color.RED, shown(R.id.imageViewEchoView10_4, .1, .5));
    }

    void touch(int action, float... xy) {
        // Each pair of xy values gives one pointer's position.
        echo.dispatchTouchEvent(TestSupport.event(0, action, xy));
    }

    void assertLayoutAt(int x, int y) {
        int[] at = new int[2];
        // getLocationInWindow includes the layout's own scale and translation, so it reports where
        // its top-left corner appears on screen.
        echo.echoLayout.getLocationInWindow(at);
        assertEquals(x, at[0]);
        assertEquals(y, at[1]);
    }

    @Test
    public void pinchZoomsAroundTheFingersAndADragPansOnlyWhenZoomed() {
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 130, 80);
        // A drag before any zoom leaves the layout at (0, 0).
        assertLayoutAt(0, 0);

        // fingers about (150, 200) spread from 250 to 500 px apart; the second lifts first
        touch(MotionEvent.ACTION_DOWN, 50, 200);
        // The pointer index is shifted into the action bits so the event reads as the second
        // finger, index 1, going down.
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 50, 200, 250, 200);
        touch(MotionEvent.ACTION_MOVE, 25, 200, 275, 200);
        touch(MotionEvent.ACTION_MOVE, -100, 200, 400, 200);
        // The scale is measured against the first move's spacing, not the spacing at pointer-down:
        // 500 / 250 = 2, while the 200 px at pointer-down is ignored.
        assertEquals(2f, echo.zoomScale, 0.001);
        assertEquals(2f, echo.echoLayout.getScaleX(), 0.001);
        // Scaling by 2 about the fingers' midpoint (150, 200) moves the corner to 150 - 2 * 150 =
        // -150 and 200 - 2 * 200 = -200.
        assertLayoutAt(-150, -200);
        touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, -100, 200, 400, 200);
        touch(MotionEvent.ACTION_UP, -100, 200);

        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 130, 80);
        // Once zoomed, a drag of (+30, -20) moves the corner by the raw finger distance, unscaled:
        // from (-150, -200) to (-120, -220).
        assertLayoutAt(-120, -220);

        // a second finger starts a pinch: moving the first one no longer pans
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 130, 80, 330, 80);
        touch(MotionEvent.ACTION_MOVE, 100, 80, 360, 80);
        // The translation stays at the 30 left by the earlier drag, so moving the first finger
        // during a pinch did not pan.
        assertEquals(30, echo.echoLayout.getTranslationX(), 0.001);
    }

    @Test
    public void theScreenOpensWhenItsTempFileCannotBeWritten() {
        File temp = new File(Environment.getExternalStorageDirectory(), "dcim/Temp/abc.png");
        // Putting a directory where the temp PNG should be makes writing that file fail.
        temp.delete();
        temp.mkdir();
        openEcho();
        // The screen still opens, and tempUri is left null.
        assertNull(echo.tempUri);
    }

    @Test
    public void helpExplainsTheControls() {
        click(R.id.ibEchoHelp);
        Dialog help = ShadowDialog.getLatestDialog();
        // Unlike the ditto screen, echo shows its help in an AlertDialog, whose message must be
        // echo_help_text.
        assertTrue(help instanceof AlertDialog && help.isShowing());
        assertEquals(echo.getString(R.string.echo_help_text), ((TextView) help.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void saveWritesTheCompositionAndSharesThatFile() throws Exception {
        cutOut();
        click(R.id.ibEchoBackground3);
        // The composition is captured before saving so the PNG can be compared with it.
        Bitmap composition = echo.captureLayout();
        click(R.id.ibEchoSave);
        // the eraser the cut-out started stays in the list: wait for the share screen itself
        String shareScreen = Activities_ShareImage.class.getName();
        // Saving finishes after the click returns, so the test polls. peekNextStartedActivity
        // leaves the queue as it is between polls.
        waitUntil(() -> shareScreen.equals(shadowOf(echo).peekNextStartedActivity().getComponent().getClassName()));

        // The saved path is stored in the "myshare" preferences under "path".
        String path = echo.getSharedPreferences("myshare", 0).getString("path", null);
        // The file goes under external storage in "DCIM/Photo Effects/saved", named from
        // SaveSettings.fileName plus ".png".
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/Photo Effects/saved/" + SaveSettings.fileName + ".png").getPath(), path);
        Bitmap png = BitmapFactory.decodeFile(path);
        assertEquals(composition.getWidth(), png.getWidth());
        assertEquals(composition.getHeight(), png.getHeight());
        assertEquals(0xFFC62828, png.getPixel(2, 2));
        // The same cell offsets can be used on the PNG because it has the composition's exact
        // size.
        assertEquals(Color.RED, shown(png, R.id.imageViewEchoView1_1, .1, .5));
        assertEquals(Color.BLUE, shown(png, R.id.imageViewEchoView1_1, .9, .5));
    }

    @Test
    public void cropCutsTheHomePhotoOutWithTheEraserAndFeather() throws Exception {
        // The crop chain starts from the home photo held in the static sourceImage.
        Activities_Slash.sourceImage = photo();
        click(R.id.ibEchoCropImage);
        IntentForResult crop = shadowOf(echo).getNextStartedActivityForResult();
        // Echo starts its crop for a result with request code 1009.
        assertEquals(1009, crop.requestCode);
        EraserActivity eraser = Robolectric.buildActivity(EraserActivity.class, crop.intent).setup().get();
        Dialog importing = ShadowDialog.getLatestDialog();
        // Save is pressed only after the eraser's importing dialog has closed.
        waitUntil(() -> !importing.isShowing());
        eraser.findViewById(R.id.ibSave).performClick();
        IntentForResult feather = shadowOf(eraser).getNextStartedActivityForResult();
        Activity featherScreen = Robolectric.buildActivity(FeatherActivity.class, feather.intent).setup().get();
        // Each screen's result is handed back by hand: feather to the eraser, then the eraser's
        // code and intent to echo.
        shadowOf(eraser).receiveResult(feather.intent, Activity.RESULT_OK, shadowOf(featherScreen).getResultIntent());
        shadowOf(echo).receiveResult(crop.intent, shadowOf(eraser).getResultCode(), shadowOf(eraser).getResultIntent());

        // The echo bitmap is 9/10 of the feathered bitmap's width, using integer division.
        assertEquals(FeatherActivity.savedBitmap.getWidth() * 9 / 10, echo.echoBitmap.getWidth());
        assertEquals(Color.RED, shown(R.id.imageViewEchoView1_1, .1, .5));
        assertEquals(Color.BLUE, shown(R.id.imageViewEchoView1_1, .9, .5));
    }
}
