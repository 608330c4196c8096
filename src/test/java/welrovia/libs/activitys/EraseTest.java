/*
 * Robolectric tests of the erase screen, reached through the home screen's Erase button with a
 * generated two-colour photo. Helpers open the screen, tap a tool and return the newest dialog,
 * drag a finger over the erase view, and read alpha from the view's source bitmap. The tests cover
 * manual erasing with undo and redo, saving and reopening the cut-out in the portrait editor, and
 * the cut, restore and zoom tools. They also cover the colour backdrop, the back dialog, the seek
 * bar mappings and a screen with no photo.
 */
package welrovia.libs.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welrovia.libs.TestSupport.waitUntil;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;
import welrovia.libs.TestSupport;
import welrovia.libs.canvas.CropCanvasView;
import welrovia.libs.editor.Activities_EditorPortrait;
import welrovia.libs.save.SaveSettings;

/**
 * The home photo is 200 x 100, red on the left half and blue on the right. The editing area is
 * 320 x 354: the canvas is the photo fitted to 320 x 160, at its top left, red left of x 160. The
 * brush starts with radius 20, 200 px above the finger.
 */
@RunWith(RobolectricTestRunner.class)
public class EraseTest {
    Activities_Erase erase;
    /**
     * The erase view's source bitmap; the tests read it again after each tool, so its pixels show
     * each result.
     */
    Bitmap canvas;

    /** The home screen's "Erase" button, with the given photo picked. */
    ActivityController<Activities_Erase> open(Bitmap photo) {
        // The photo goes in through the static sourceImage before the screen is built. The
        // controller comes back unstarted, so a test can choose which lifecycle steps to run.
        Activities_Slash.sourceImage = photo;
        ActivityController<Activities_Erase> controller = Robolectric.buildActivity(Activities_Erase.class, TestSupport.openFromHome(R.string.erase_title));
        erase = controller.get();
        return controller;
    }

    void open() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Columns 100 to 199 turn blue, so once the photo is fitted to 320 wide the canvas is blue
        // from x 160.
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        open(photo).setup();
        // Runs what setup posted to the main looper before the canvas is read.
        ShadowLooper.idleMainLooper();
        canvas = erase.mainEraseView.sourceBitmap;
    }

    Dialog click(int id) {
        erase.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    void drag(float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is a down, the last an up and the rest are moves; three pairs give
            // down, move, up.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            erase.mainEraseView.dispatchTouchEvent(MotionEvent.obtain(0, i, action, xy[i], xy[i + 1], 0));
        }
    }

    int alpha(int x, int y) {
        return Color.alpha(canvas.getPixel(x, y));
    }

    /** Undo or redo, and wait until the buttons follow. */
    void step(int button, boolean undo, boolean redo) throws Exception {
        click(button);
        // Undo and redo may finish off the main thread, so this waits until both buttons show the
        // expected state.
        waitUntil(() -> erase.undoButton.isEnabled() == undo && erase.redoButton.isEnabled() == redo);
    }

    /**
     * The dialog may be a framework or a support AlertDialog, and each has its own getButton.
     */
    static void ok(Dialog dialog, int button) {
        (dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(button)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(button)).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eraseUndoRedoThenSaveAndEditAddsTheCutOutInTheEditor() throws Exception {
        open();
        click(R.id.ibManual);
        // With the brush 200 px above the finger, this stroke runs along canvas y 60 from x 40 to
        // 120.
        drag(40, 260, 80, 260, 120, 260);
        assertEquals(0, alpha(80, 60));
        // (80, 100) is 40 px below the stroke, outside radius 20, so it stays red.
        assertEquals(Color.RED, canvas.getPixel(80, 100));
        step(R.id.ibUndo, false, true);
        assertEquals(Color.RED, canvas.getPixel(80, 60));
        step(R.id.ibRedo, true, false);
        assertEquals(0, alpha(80, 60));

        ok(click(R.id.ibSave), DialogInterface.BUTTON_POSITIVE);
        // Saving runs in the background; the next started activity shows that it has finished.
        waitUntil(() -> shadowOf(erase).peekNextStartedActivity() != null);
        File png = new File(Environment.getExternalStorageDirectory(), "DCIM/Photo Effects/" + SaveSettings.fileName + ".png");
        Bitmap saved = BitmapFactory.decodeFile(png.getPath());
        // The saved PNG keeps the canvas size: 320 wide, cleared at (80, 60) and blue at (250,
        // 60), right of x 160.
        assertEquals(320, saved.getWidth());
        assertEquals(0, Color.alpha(saved.getPixel(80, 60)));
        assertEquals(Color.BLUE, saved.getPixel(250, 60));

        Intent next = shadowOf(erase).getNextStartedActivity();
        Activities_EditorPortrait editor = Robolectric.buildActivity(Activities_EditorPortrait.class, next).setup().get();
        editor.findViewById(R.id.relativeCropImageDialog).performClick();
        ShadowLooper.idleMainLooper();
        GridView list = ShadowDialog.getLatestDialog().findViewById(R.id.gvCropImage);
        assertEquals(1, list.getAdapter().getCount());
        // Cleared first, so the next assertion shows that the grid click set it.
        Activities_Erase.overlayBitmap = null;
        list.performItemClick(null, 0, 0);
        assertEquals(0, Color.alpha(Activities_Erase.overlayBitmap.getPixel(80, 60)));
        assertEquals(1, CropCanvasView.imageCount);
    }

    @Test
    public void cutAsksInsideOrOutsideRestoreShowsTheGreenGuideAndZoomMovesTheArea() throws Exception {
        open();
        click(R.id.ibCut);
        // A closed square over x 20 to 100 brings up the inside or outside choice; the offset bar
        // stays hidden and the inside option animates until one is tapped.
        drag(20, 220, 100, 220, 100, 300, 20, 300);
        View offsetBar = erase.findViewById(R.id.cutRelativeLayout);
        View inside = erase.findViewById(R.id.cutTextView3);
        assertEquals(View.GONE, offsetBar.getVisibility());
        assertNotNull(inside.getAnimation());
        click(R.id.cutTextView3);
        assertEquals(View.VISIBLE, offsetBar.getVisibility());
        assertNull(inside.getAnimation());
        // (60, 60) is within the square's x range and stays red; (140, 60) lies to its right and
        // is cleared.
        assertEquals(Color.RED, canvas.getPixel(60, 60));
        assertEquals(0, alpha(140, 60));

        // the erased (140, 60) shows the photo under a green tint in restore mode only
        click(R.id.ibRestore);
        Bitmap screen = Bitmap.createBitmap(320, 354, Bitmap.Config.ARGB_8888);
        erase.backgroundView.draw(new Canvas(screen));
        int guide = screen.getPixel(140, 60);
        // The guide mixes green into the photo's red: green above 60 and red between 150 and 200.
        assertTrue(Color.green(guide) > 60 && Color.red(guide) < 200 && Color.red(guide) > 150);
        click(R.id.ibManual);
        erase.backgroundView.draw(new Canvas(screen));
        // In manual mode the erased point looks the same as (300, 300), which lies below the 160
        // px tall canvas.
        assertEquals(screen.getPixel(300, 300), screen.getPixel(140, 60));

        click(R.id.ibZoom);
        View area = erase.findViewById(R.id.relativeSubErase);
        // A zoom-mode drag from x 100 to 130 moves the area by 30 px.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            area.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 100 : 130, 100, 0));
        }
        assertEquals(30, area.getTranslationX(), 0.01);
    }

    @Test
    public void colourSetsTheBackdropAndBackAsksBeforeGoingHome() {
        open();
        ok(click(R.id.ibColor), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.RED, ((ColorDrawable) erase.backgroundView.getBackground()).getColor());

        erase.onBackPressed();
        // The back dialog's negative button keeps the screen open; the positive one finishes it
        // and starts the home screen.
        ok(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(erase.isFinishing());
        erase.onBackPressed();
        ok(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(erase.isFinishing());
        assertEquals(Activities_Slash.class.getName(), shadowOf(erase).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void seekBarsGiveOffsetMinus300RadiusPlus2AndThresholdPlus10() {
        open();
        EraserCanvasView view = erase.mainEraseView;
        // the start values are the canvas's own radius 20 and tolerance 30, and offset 200
        assertEquals(200, view.getOffset());
        assertEquals(20, view.currentRadius);
        click(R.id.ibManual);
        ((SeekBar) erase.findViewById(R.id.offsetSeekbar)).setProgress(100);
        // The offset bar maps progress p to p - 300: 100 gives -200 here, and 450 on the cut bar
        // gives 150.
        assertEquals(-200, view.getOffset());
        ((SeekBar) erase.findViewById(R.id.radiusSeekBar)).setProgress(38);
        // The radius bar gives progress + 2, so 38 gives 40.
        assertEquals(40, view.currentRadius);

        click(R.id.ibAuto);
        assertEquals(100, ((SeekBar) erase.findViewById(R.id.thresoldSeekbar)).getProgress());
        SeekBar threshold = erase.findViewById(R.id.thresoldTextbar2);
        threshold.setProgress(5);
        // The threshold bar changes nothing while it moves; on release the tolerance becomes
        // progress + 10, so 5 gives 15.
        assertEquals(30, view.tolerance);
        shadowOf(threshold).getOnSeekBarChangeListener().onStopTrackingTouch(threshold);
        assertEquals(15, view.tolerance);
        click(R.id.ibCut);
        ((SeekBar) erase.findViewById(R.id.seekbarTextView)).setProgress(450);
        assertEquals(150, view.getOffset());
    }

    @Test
    public void withoutAPhotoToolsAndSaveOnlyToast() {
        // Without a photo, and before the screen is made visible, a tool button only shows a
        // toast.
        ActivityController<Activities_Erase> controller = open(null).create().start().resume();
        click(R.id.ibManual);
        assertEquals("Please import image!!!", ShadowToast.getTextOfLatestToast());

        controller.visible();
        ShadowLooper.idleMainLooper();
        assertNotNull(erase.mainEraseView);
        // Once the screen is visible the erase view exists, but saving with no photo still only
        // toasts and starts no activity.
        ok(click(R.id.ibSave), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please Add photo and create collage !!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(erase).getNextStartedActivity());
    }
}
