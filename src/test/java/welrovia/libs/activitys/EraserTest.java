/*
 * Robolectric tests that drive the eraser screen through its touch tools on a two-colour photo,
 * then follow the cut-out into the feather screen and its save. Each scenario opens the activity
 * with startEraser, which puts the photo in Activities_Slash.sourceImage, waits for the editor
 * view and keeps its bitmap in canvas. Pixel assertions then read that bitmap directly. Strokes go
 * through drag, which the view receives as one down, some moves and one up. The brush point lands
 * 75 px above the finger, so a drag at finger y 115 edits row 40. Static fields of the activities
 * carry state between the two screens and between openings.
 */
package welrovia.libs.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welrovia.libs.TestSupport.waitUntil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import welrovia.libs.TestSupport;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

/**
 * The home photo is 200 x 100, red on the left half and PINK on the right. On the 320 x 350
 * editing area it is fitted to 320 x 160, gets the 42 px margin and the canvas is 320 x 193: the
 * photo covers x 33-286, y 33-159, red left of x 160. The brush starts with radius 20, 75 px above
 * the finger.
 */
@RunWith(RobolectricTestRunner.class)
public class EraserTest {
    /**
     * Differs from pure red only in blue, by 40, which lets the threshold test bring it within the
     * auto-erase tolerance.
     */
    static final int PINK = Color.rgb(255, 0, 40);
    /**
     * The activity under test, reassigned by every startEraser, so a second opening in the same
     * test replaces it.
     */
    EraserActivity eraser;
    /**
     * Read once after opening; later strokes, undos and redos are asserted on this same reference,
     * so they have to change the view's bitmap in place.
     */
    Bitmap canvas;

    /** Opens the eraser from the home screen for a user who has been through its tutorial. */
    void openEraser() throws Exception {
        // Stored as already seen, so the eraser opens without the tutorial dialog and with every
        // tool enabled, as the tutorial test's second opening also checks.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).edit().putBoolean("needForTut", false).commit();
        startEraser();
    }

    /** Opens the eraser from the home screen's button, with the tutorial state as stored. */
    void startEraser() throws Exception {
        // 200 x 100: columns 0-99 red, columns 100-199 PINK.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                photo.setPixel(x, y, PINK);
            }
        }
        // Set before the activity is built, so the eraser starts from this photo.
        Activities_Slash.sourceImage = photo;
        eraser = Robolectric.buildActivity(EraserActivity.class, TestSupport.openFromHome(R.string.eraser)).setup().get();
        // The view is not there right after setup, so the looper runs briefly and waitUntil polls
        // for it before its bitmap is taken.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        waitUntil(() -> eraser.editorView != null);
        canvas = eraser.editorView.sourceBitmap;
    }

    void click(int id) {
        eraser.findViewById(id).performClick();
    }

    /** A finger going down at the first point, through the others and up at the last. */
    void drag(float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            // The event time is the array index. A single x, y pair sends only a down, so a tap is
            // written as the same point twice: down, then up.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            eraser.editorView.dispatchTouchEvent(MotionEvent.obtain(0, i, action, xy[i], xy[i + 1], 0));
        }
    }

    /** Clicks undo or redo and waits for the counts. */
    void undoRedo(int button, String undo, String redo) throws Exception {
        // Undo and redo finish asynchronously; waiting on both counter texts lets later pixel
        // checks see the restored bitmap.
        click(button);
        waitUntil(() -> eraser.txtUndo.getText().toString().equals(undo) && eraser.txtRedo.getText().toString().equals(redo));
    }

    /**
     * setProgress alone does not call onStopTrackingTouch, and the screens act on release, so the
     * listener is called by hand.
     */
    static void release(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    int alpha(int x, int y) {
        return Color.alpha(canvas.getPixel(x, y));
    }

    @Test
    public void theFirstOpeningWalksThroughTheTutorialAndItsOkEndsItForGood() throws Exception {
        // Opens without writing needForTut, so the stored default decides whether the tutorial
        // runs.
        startEraser();
        assertTrue(EraserActivity.tutorialNeeded);
        AlertDialog start = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Tutorial", shadowOf(start).getTitle().toString());
        // Accepting starts the first step, where only the up button is enabled.
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // each step enables the next tool only: up, auto, lasso, inside, erase, restore, zoom
        click(R.id.btn_up);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(eraser.autoButton.isEnabled());
        assertFalse(eraser.eraseButton.isEnabled());
        click(R.id.auto_btn);
        // A tap at finger y 200 puts the brush at y 125, inside the red half.
        drag(160, 200, 160, 200);
        waitUntil(() -> eraser.lassoButton.isEnabled());
        click(R.id.lasso_btn);
        // A square of four corners; the fourth point is sent as the up that ends the stroke.
        drag(60, 60, 140, 60, 140, 140, 60, 140);
        click(R.id.inside_cut_lay);
        waitUntil(() -> eraser.eraseButton.isEnabled());
        click(R.id.erase_btn);
        drag(60, 115, 120, 115);
        waitUntil(() -> eraser.restoreButton.isEnabled());
        click(R.id.restore_btn);
        drag(60, 115, 120, 115);
        waitUntil(() -> eraser.zoomButton.isEnabled());
        click(R.id.zoom_btn);
        View area = eraser.findViewById(R.id.main_rel);
        touch(area, MotionEvent.ACTION_DOWN, 100, 100);
        touch(area, MotionEvent.ACTION_UP, 100, 100);
        // The ok in the zoom step's dialog finishes the eraser, and the tutorial must now count as
        // done, since the second opening below finds tutorialNeeded false.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(eraser.isFinishing());

        startEraser();
        assertFalse(EraserActivity.tutorialNeeded);
        assertTrue(eraser.eraseButton.isEnabled());
    }

    @Test
    public void eraseBrushRunsAboveTheFingerAndRestorePaintsBack() throws Exception {
        openEraser();
        click(R.id.erase_btn);
        // With radius 20 around row 40, (90, 40) is erased, while (90, 70), 30 px below the brush
        // line, and (90, 115) under the finger keep their red.
        drag(60, 115, 90, 115, 120, 115);
        assertEquals(0, alpha(90, 40));
        assertEquals(Color.RED, canvas.getPixel(90, 115));
        assertEquals(Color.RED, canvas.getPixel(90, 70));

        click(R.id.restore_btn);
        drag(60, 115, 120, 115);
        // Restore over the same line puts the photo's own red back at (90, 40).
        assertEquals(Color.RED, canvas.getPixel(90, 40));
    }

    @Test
    public void undoAndRedoWalkTheStepsAndANewStepDropsTheRedoOnes() throws Exception {
        openEraser();
        click(R.id.erase_btn);
        // Two strokes at row 40, one over each half: x 60-120 in red, x 200-260 in PINK. Each
        // stroke is one undo step.
        drag(60, 115, 120, 115);
        drag(200, 115, 260, 115);
        assertEquals("2", eraser.txtUndo.getText().toString());
        assertFalse(eraser.redoButton.isEnabled());

        // Undo drops only the newest stroke: PINK returns at (230, 40) while the hole in the red
        // stays.
        undoRedo(R.id.btn_undo, "1", "1");
        assertEquals(PINK, canvas.getPixel(230, 40));
        assertEquals(0, alpha(90, 40));
        assertTrue(eraser.redoButton.isEnabled());
        undoRedo(R.id.btn_redo, "2", "0");
        assertEquals(0, alpha(230, 40));

        undoRedo(R.id.btn_undo, "1", "1");
        // Two undos empty the stack, so the red at (90, 40) is back and undo is disabled.
        undoRedo(R.id.btn_undo, "0", "2");
        assertEquals(Color.RED, canvas.getPixel(90, 40));
        assertFalse(eraser.undoButton.isEnabled());
        // A new stroke after undoing counts as one step and clears both redo steps.
        drag(200, 170, 260, 170);
        assertEquals("1", eraser.txtUndo.getText().toString());
        assertEquals("0", eraser.txtRedo.getText().toString());
        assertFalse(eraser.redoButton.isEnabled());
    }

    @Test
    public void autoClearsTheSimilarRegionAndTheThresholdRedoesIt() throws Exception {
        openEraser();
        click(R.id.auto_btn);
        // the fill stops at the first pixel of another colour on either side and keeps it
        drag(230, 171, 230, 171);
        // The fill runs as a background task, and isProcessing stays true until it has written the
        // canvas.
        waitUntil(() -> !eraser.editorView.isProcessing);
        assertEquals(0, alpha(160, 96));
        assertEquals(255, alpha(159, 96));
        // Undo reverts the whole fill as one step.
        undoRedo(R.id.btn_undo, "0", "1");
        // Seed (100, 96) is in red. (40, 150) is cleared as well, being part of the same red area,
        // while PINK at (160, 96) stays.
        drag(100, 171, 100, 171);
        waitUntil(() -> !eraser.editorView.isProcessing);
        assertEquals(0, alpha(100, 96));
        assertEquals(0, alpha(40, 150));
        assertEquals(255, alpha(160, 96));

        // 10 + 30: the blue of PINK is within the tolerance now; the step is replaced, not added
        release((SeekBar) eraser.findViewById(R.id.threshold_seekbar), 30);
        waitUntil(() -> !eraser.editorView.isProcessing);
        assertEquals(0, alpha(230, 96));
        assertEquals("1", eraser.txtUndo.getText().toString());
    }

    @Test
    public void similarColourAllowsTheToleranceOnEachChannelAndIgnoresAlpha() {
        // The view is built bare; only its tolerance field is set, and the task is given red.
        EraserCanvasView view = new EraserCanvasView(RuntimeEnvironment.getApplication());
        FloodFillTask task = new FloodFillTask(view, Color.RED);
        view.tolerance = 30;
        // Each channel may differ by up to the tolerance, bound included: 200 against 170, 10
        // against 40 and 10 against 40 are all exactly 30.
        assertTrue(task.isSimilarColor(Color.rgb(200, 10, 10), Color.rgb(170, 40, 40)));
        // 200 against 169 is 31 on red alone, one over, so a single channel out of range is enough
        // to fail.
        assertFalse(task.isSimilarColor(Color.rgb(200, 10, 10), Color.rgb(169, 10, 10)));
        assertFalse(task.isSimilarColor(Color.rgb(200, 10, 10), Color.rgb(200, 10, 41)));
        // Alpha 9 against 255 still matches, because only red, green and blue are compared.
        assertTrue(task.isSimilarColor(Color.argb(9, 200, 10, 10), Color.rgb(200, 10, 10)));
        // The all-zero transparent colour does not match itself.
        assertFalse(task.isSimilarColor(0, 0));
    }

    @Test
    public void lassoKeepsTheInsideOrTheOutside() throws Exception {
        openEraser();
        click(R.id.lasso_btn);
        ((SeekBar) eraser.findViewById(R.id.offset_seekbar2)).setProgress(150);
        // Drawing the loop alone cuts nothing. PINK is still there and the offset bar stays hidden
        // until a side is chosen.
        drag(60, 60, 140, 60, 140, 140, 60, 140);
        View offsetBar = eraser.findViewById(R.id.offset_seekbar_lay);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, offsetBar.getVisibility());
        assertEquals(PINK, canvas.getPixel(230, 96));

        // Keeping the inside leaves red at (100, 100) and clears both the PINK half and the red
        // outside the loop at (40, 100).
        click(R.id.inside_cut_lay);
        assertEquals(View.VISIBLE, offsetBar.getVisibility());
        assertEquals(Color.RED, canvas.getPixel(100, 100));
        assertEquals(0, alpha(230, 96));
        assertEquals(0, alpha(40, 100));
        // The cut is one undo step; undoing it brings PINK back.
        undoRedo(R.id.btn_undo, "0", "1");
        assertEquals(PINK, canvas.getPixel(230, 96));

        // The same loop, cut the other way, clears only what is inside it. PINK and the red at
        // (40, 100) lie outside and stay.
        drag(60, 60, 140, 60, 140, 140, 60, 140);
        click(R.id.outside_cut_lay);
        assertEquals(0, alpha(100, 100));
        assertEquals(Color.RED, canvas.getPixel(40, 100));
        assertEquals(PINK, canvas.getPixel(230, 96));
    }

    @Test
    public void zoomModeDragsAndPinchesTheEditingArea() throws Exception {
        openEraser();
        // In zoom mode, touches on main_rel move and scale the whole editing area as a view, with
        // no change to the bitmap.
        click(R.id.zoom_btn);
        View area = eraser.findViewById(R.id.main_rel);
        touch(area, MotionEvent.ACTION_DOWN, 100, 100);
        touch(area, MotionEvent.ACTION_MOVE, 130, 110);
        touch(area, MotionEvent.ACTION_UP, 130, 110);
        // One finger moved by (30, 10) sets the translation to that offset.
        assertEquals(30, area.getTranslationX(), 0.01);
        assertEquals(10, area.getTranslationY(), 0.01);

        // fingers 100 px apart about x 50 (80 on screen) spread to 200: twice the size, and x 50
        // stays at 80, so the centre (160) moves from 190 to 300
        touch(area, MotionEvent.ACTION_DOWN, 0, 96);
        // Second finger down at pointer index 1, shifted into the action's index bits.
        touch(area, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 96, 100, 96);
        touch(area, MotionEvent.ACTION_MOVE, -50, 96, 150, 96);
        assertEquals(2, area.getScaleX(), 0.001);
        // The new centre 300 less the unscaled 160 gives 140: the 30 from the drag plus 110 from
        // the pinch.
        assertEquals(140, area.getTranslationX(), 0.01);
    }

    static void touch(View view, int action, float... xy) {
        view.dispatchTouchEvent(TestSupport.event(0, action, xy));
    }

    /** Erases a stroke along y 40 of the canvas, saves, and opens the feather screen started for 224. */
    FeatherActivity cutOutAndFeather(ShadowActivity.IntentForResult[] started) throws Exception {
        openEraser();
        click(R.id.erase_btn);
        drag(60, 115, 120, 115);
        // Save keeps the eraser open; it starts the feather screen for request 224 and waits for
        // its result.
        click(R.id.ibSave);
        started[0] = shadowOf(eraser).getNextStartedActivityForResult();
        assertEquals(224, started[0].requestCode);
        assertFalse(eraser.isFinishing());
        // The feather screen is built from the very intent the eraser started, as the system would
        // do.
        FeatherActivity feather = Robolectric.buildActivity(FeatherActivity.class, started[0].intent).setup().get();
        ShadowLooper.idleMainLooper();
        return feather;
    }

    @Test
    public void featherFadesOnlyTheEdgesAndZeroGivesTheCutOutBack() throws Exception {
        FeatherActivity feather = cutOutAndFeather(new ShadowActivity.IntentForResult[1]);
        // resultBitmap is the eraser's output, and the feather screen starts with that same object
        // as maskBitmap.
        Bitmap cut = EraserActivity.resultBitmap;
        assertSame(cut, FeatherActivity.maskBitmap);
        SeekBar strength = (SeekBar) feather.findViewById(R.id.feather_seekbar);
        // Releasing at strength 4 builds a new feathered bitmap in the background; the wait
        // watches for the field to be replaced.
        release(strength, 4);
        waitUntil(() -> FeatherActivity.maskBitmap != cut);
        Bitmap soft = FeatherActivity.maskBitmap;
        // the border is an edge: its pixels keep 1/5, 2/5 .. of their alpha, and their colour
        assertEquals(Color.alpha(cut.getPixel(0, 80)) / 5, Color.alpha(soft.getPixel(0, 80)));
        // Column 3 is the fourth edge pixel: 4/5 of 255 is 204, with the red kept at full value.
        assertEquals(Color.argb(204, 255, 0, 0), soft.getPixel(3, 80));
        // Column 100 is more than 4 px from any edge and keeps full red.
        assertEquals(Color.RED, soft.getPixel(100, 80));
        // (72, 8) lies in the erased stroke, already transparent, and is left as it was.
        assertEquals(cut.getPixel(72, 8), soft.getPixel(72, 8));
        release(strength, 0);
        // Zero puts back the very same cut-out object.
        assertSame(cut, FeatherActivity.maskBitmap);

        feather.findViewById(R.id.feather_color_btn).performClick();
        feather.findViewById(R.id.feather_pick_color).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.WHITE, ((ColorDrawable) feather.mainImageLayout.getBackground()).getColor());
    }

    @Test
    public void featherAlphaRisesFromEachEdgeToFullPastTheAmount() {
        // A green 20 x 20 square at 5-24 inside a transparent 30 x 30, so every edge has
        // transparent neighbours.
        Bitmap square = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        for (int x = 5; x < 25; x++) {
            for (int y = 5; y < 25; y++) {
                square.setPixel(x, y, Color.GREEN);
            }
        }
        // applyFeather is called directly on an activity that was built but not set up, with
        // amount 4.
        Bitmap soft = Robolectric.buildActivity(FeatherActivity.class).get().applyFeather(square, 4);
        // From x 4, outside the square, to x 10: 0, then 51 more alpha per pixel at distances 0-3
        // from the edge, then full from distance 4 on.
        int[] alphas = {0, 51, 102, 153, 204, 255, 255};
        for (int i = 0; i < alphas.length; i++) {
            // The colour stays pure green while alpha falls, and the transparent pixel outside
            // stays all zero.
            assertEquals(Color.argb(alphas[i], 0, alphas[i] > 0 ? 255 : 0, 0), soft.getPixel(4 + i, 15));
            // The same ramp from the right edge: x 25 is outside, and x 24 is the edge pixel at
            // 51.
            assertEquals(alphas[i], Color.alpha(soft.getPixel(25 - i, 15)));
            assertEquals(alphas[i], Color.alpha(soft.getPixel(15, 4 + i)));
        }
        // The corner is at distance 0 from two edges and still gets 51, so the two ramps are not
        // multiplied.
        assertEquals(51, Color.alpha(soft.getPixel(5, 5)));
    }

    @Test
    public void saveWritesThePngGoesHomeAndTheOkReachesTheEraserCaller() throws Exception {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        FeatherActivity feather = cutOutAndFeather(started);
        // the canvas's (90, 40) is the photo's (72, 8), under the stroke
        assertEquals(0, Color.alpha(EraserActivity.resultBitmap.getPixel(72, 8)));
        // Row 60 of the photo lies below the stroke and is still red.
        assertEquals(Color.RED, EraserActivity.resultBitmap.getPixel(72, 60));

        // Save asks first; accepting writes the PNG and finishes the screen.
        feather.findViewById(R.id.feather_save_txt).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(feather::isFinishing);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Photo Effects").listFiles();
        // One file: this save wrote a single PNG.
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // 320 x 160 is the fitted photo, so the 42 px margin is not in the file.
        assertEquals(320, png.getWidth());
        assertEquals(160, png.getHeight());
        assertEquals(0, Color.alpha(png.getPixel(72, 8)));
        assertEquals(PINK, png.getPixel(300, 150));
        Intent next = shadowOf(feather).getNextStartedActivity();
        // After saving, the feather screen goes to the home screen.
        assertEquals(Activities_Slash.class.getName(), next.getComponent().getClassName());

        assertSame(FeatherActivity.maskBitmap, FeatherActivity.savedBitmap);
        assertEquals(Activity.RESULT_OK, shadowOf(feather).getResultCode());
        // The feather screen's OK is fed back to the eraser as the result of request 224.
        shadowOf(eraser).receiveResult(started[0].intent, Activity.RESULT_OK, shadowOf(feather).getResultIntent());
        // On that result the eraser finishes and passes RESULT_OK and an intent back to its own
        // caller.
        assertTrue(eraser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        assertNotNull(shadowOf(eraser).getResultIntent());
    }
}
