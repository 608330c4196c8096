/*
 * Robolectric tests that drive the blender through its home-screen entry and check what it draws,
 * enables and saves. The helpers click, then idle the main looper, and answer each picker the
 * blender starts by adding a row to the test media store and returning a result. Layers are added
 * through the crop picker and then the flip screen, and pixel renders mainLayout the way Save
 * captures it. Tests read the blender's static views and preferences directly, and the date
 * counter gives each row a later date than the one before.
 */
package welrovia.libs.mixer.blender;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import welrovia.libs.MediaStoreProvider;
import welrovia.libs.TestSupport;
import welrovia.libs.activitys.Activities_ShareImage;
import welrovia.libs.save.SaveSettings;

@RunWith(RobolectricTestRunner.class)
public class BlenderTest {
    /**
     * Set by open or openAfterTutorial; every other helper reads it, so one of those two must run
     * first in each test.
     */
    private Activities_Blender blender;
    /**
     * Raised after each row that pick adds, so rows get dates 1000, 1001 and so on in the order
     * they are picked.
     */
    private long date = 1000;

    @Before
    public void install() throws Exception {
        // Runs before every test; the media-store rows that pick adds go through the provider
        // installed here.
        MediaStoreProvider.install();
        TestSupport.forgetFileProviderRoots();
    }

    /** Opens the blender as the app does: the home screen's "Blender" button. */
    private void open() {
        // setup() takes the activity through create, start and resume, and idling afterwards runs
        // tasks posted during startup before any view is read.
        blender = Robolectric.buildActivity(Activities_Blender.class, TestSupport.openFromHome(R.string.blender)).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /** The blender after its tutorial was done. */
    private void openAfterTutorial() {
        // "tut" set to 9 is the value the save test finds once the tutorial is over, when all six
        // buttons are enabled; commit() writes it before open reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("tut", 9).commit();
        open();
    }

    private void click(int id) {
        // Idling after the click runs whatever the click posted, so assertions see its effect.
        blender.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Writes a PNG, its left half one colour and its right half another. */
    private static File png(String name, int width, int height, int left, int right) throws Exception {
        // The whole bitmap is first filled with the right colour, then the clip limits drawColor
        // to columns [0, width/2), so for a width of 200 columns 0-99 get left and 100-199 get
        // right.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(right);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(left);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the picker the button started, for its request, with a picture of the host (null: one with no file path). */
    private IntentForResult pick(int button, int request, File file) {
        click(button);
        IntentForResult picker = shadowOf(blender).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(request, picker.requestCode);
        // A null file adds a row with no path, which the background test uses to check that such a
        // pick changes nothing.
        MediaStoreProvider.addRow(file == null ? null : file.getPath(), "Camera", date++);
        shadowOf(blender).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        ShadowLooper.idleMainLooper();
        // For a crop pick this is the flip screen (request 5); background picks start nothing more
        // and ignore it.
        return shadowOf(blender).getNextStartedActivityForResult();
    }

    /** Crop, the flip screen (flipped once), back as a layer; returns the layer. */
    private ViewGroup addLayer(File file) {
        // The crop button's picker uses request 1, and the blender follows the picked picture with
        // the flip screen at request 5.
        IntentForResult flip = pick(R.id.butttonBlenderCropImage, 1, file);
        assertEquals(5, flip.requestCode);
        Activities_Flip_Image screen = Robolectric.buildActivity(Activities_Flip_Image.class, flip.intent).setup().get();
        screen.findViewById(R.id.btnFlipImage).performClick();
        screen.findViewById(R.id.btnFlipDone).performClick();
        // The flip screen returns no data: its picture is left in
        // Activities_Flip_Image.resultBitmap, as the flip test checks, so only the result code is
        // passed back.
        shadowOf(blender).receiveResult(flip.intent, shadowOf(screen).getResultCode(), null);
        ShadowLooper.idleMainLooper();
        ViewGroup layers = blender.subLayout;
        // The newest layer is the last child of subLayout.
        return (ViewGroup) layers.getChildAt(layers.getChildCount() - 1);
    }

    /** The blend as Save captures it. */
    private int pixel(int x, int y) {
        View blend = blender.mainLayout;
        // The bitmap has mainLayout's laid-out size, so its pixel coordinates match the saved
        // PNG's, which the save test compares exactly.
        Bitmap bitmap = Bitmap.createBitmap(blend.getWidth(), blend.getHeight(), Bitmap.Config.ARGB_8888);
        blend.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    private static void assertColor(int expected, int actual) {
        // Compares blue, green, red and alpha (shifts 0, 8, 16, 24) each within 3, allowing for
        // rounding in scaling and blending: 0xFF81C784 against 0xFF82C683 passes.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(expected >>> shift & 255, actual >>> shift & 255, 3);
        }
    }

    private void touch(View layer, int action, float x, float y) {
        // Coordinates are relative to the layer view; down time and meta state are 0.
        layer.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private boolean[] enabled() {
        // The order (background, crop, opacity, delete, reset, save) is the one the tutorial
        // test's expected arrays use.
        return new boolean[]{Activities_Blender.backgroundButton.isEnabled(), Activities_Blender.cropButton.isEnabled(),
                Activities_Blender.opacityButton.isEnabled(), Activities_Blender.deleteButton.isEnabled(),
                Activities_Blender.resetButton.isEnabled(), Activities_Blender.saveButton.isEnabled()};
    }

    @Test
    public void backgroundComesFromTheStripAColourTheCameraOrTheGallery() throws Exception {
        openAfterTutorial();
        click(R.id.buttonBlenderBackground);
        assertEquals(View.VISIBLE, Activities_Blender.dialogLayout.getVisibility());
        // a gallery picture that has no file path changes nothing
        pick(R.id.buttonBlenderAlbum, 3, null);
        assertEquals(View.VISIBLE, Activities_Blender.dialogLayout.getVisibility());
        // an 80x60 background is fitted to the screen's width
        click(R.id.buttonBlenderBackground3);
        // 80x60 scaled to the 320 width is a factor of 4, giving 240 in height.
        assertEquals(320, blender.mainLayout.getWidth());
        assertEquals(240, blender.mainLayout.getHeight());
        assertColor(0xFF81C784, pixel(160, 120));

        click(R.id.buttonBlenderColor);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertColor(Color.WHITE, pixel(160, 120));

        // the camera writes its photo where it was asked to; the base is resized to the screen width
        click(R.id.buttonBlenderCamera);
        IntentForResult camera = shadowOf(blender).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(4, camera.requestCode);
        // Writes the photo to the URI the blender put in EXTRA_OUTPUT, as a camera app would.
        try (OutputStream out = blender.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            BitmapFactory.decodeFile(png("photo.png", 640, 480, Color.RED, Color.BLUE).getPath()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(blender).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // 640x480 halved to 320 wide gives 240 tall, so the left (red) half covers x 0-159 and the
        // blue half covers 160-319.
        assertEquals(320, BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), SaveSettings.tempImageName).getPath()).getWidth());
        assertEquals(View.GONE, Activities_Blender.dialogLayout.getVisibility());
        assertEquals(240, blender.mainLayout.getHeight());
        assertColor(Color.RED, pixel(80, 120));
        assertColor(Color.BLUE, pixel(240, 120));

        // a tall picture from the gallery is fitted to the height above the buttons
        click(R.id.buttonBlenderBackground);
        pick(R.id.buttonBlenderAlbum, 3, png("tall.png", 100, 400, Color.CYAN, Color.CYAN));
        // A 100x400 picture fitted to this height h keeps its 1:4 ratio, so its width is h / 4.
        int height = 470 - blender.findViewById(R.id.relativeBlender).getHeight();
        assertEquals(height, blender.mainLayout.getHeight());
        assertEquals(height / 4, blender.mainLayout.getWidth());
        assertColor(Color.CYAN, pixel(20, 20));
    }

    @Test
    public void aFlippedPictureBecomesAFadedLayerThatIsChosenChangedDraggedAndRemoved() throws Exception {
        openAfterTutorial();
        click(R.id.buttonBlenderBackground);
        click(R.id.buttonBlenderBackground3);
        // The background colour, kept as the reference that layer pixels are blended over.
        int green = pixel(160, 120);
        File two = png("two.png", 200, 100, Color.RED, Color.BLUE);
        ViewGroup layer = addLayer(two);
        ImageView faded = (ImageView) layer.getChildAt(1);
        // 320x160 after the fit: the edges fade over a sixth of the shorter side
        assertEquals("26", faded.getContentDescription());
        Bitmap mask = ((BitmapDrawable) faded.getDrawable()).getBitmap();
        // Both corners are almost transparent, while at x = 26, one radius in, alpha is mid-range.
        assertTrue(Color.alpha(mask.getPixel(0, 0)) < 4);
        assertTrue(Color.alpha(mask.getPixel(319, 159)) < 4);
        int edge = Color.alpha(mask.getPixel(26, 80));
        assertTrue(edge > 64 && edge < 192);
        // flipped: blue now on the left, opaque in the middle, drawn at opacity 125
        assertColor(Color.BLUE, mask.getPixel(80, 80));
        assertColor(Color.RED, mask.getPixel(240, 80));
        // At opacity 125 each channel is (layer·125 + background·130) / 255; the layer is red
        // there, so only the red channel gets the 255·125 term.
        assertColor(Color.rgb((255 * 125 + Color.red(green) * 130) / 255, Color.green(green) * 130 / 255, Color.blue(green) * 130 / 255), pixel(240, 80));

        // touching the layer chooses it for the bars, which show its values and then change it
        touch(layer, MotionEvent.ACTION_DOWN, 80, 80);
        assertEquals(faded, Activities_Blender.selectedLayerImage);
        // Selecting shows the layer's own radius, 26, on the size bar.
        assertEquals(26, Activities_Blender.sizeSeekBar.getProgress());
        Activities_Blender.opacitySeekBar.setProgress(255);
        assertColor(Color.RED, pixel(240, 80));
        // Setting the radius to 4 rebuilds the mask, so the point 26 pixels in is now fully
        // opaque.
        Activities_Blender.sizeSeekBar.setProgress(4);
        assertEquals("4", faded.getContentDescription());
        assertEquals(255, Color.alpha(((BitmapDrawable) faded.getDrawable()).getBitmap().getPixel(26, 80)));

        // Dragging from y 80 to 130 moves the layer down 50, so it spans 50-210: y 40 shows the
        // background and y 180 shows red.
        touch(layer, MotionEvent.ACTION_MOVE, 80, 130);
        touch(layer, MotionEvent.ACTION_UP, 80, 130);
        assertEquals(50, layer.getY(), 0.01);
        assertColor(green, pixel(240, 40));
        assertColor(Color.RED, pixel(240, 180));

        // a cancelled pick adds nothing; delete removes the chosen layer, reset the rest
        click(R.id.butttonBlenderCropImage);
        // Cancelling the crop picker leaves the single layer.
        shadowOf(blender).receiveResult(shadowOf(blender).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, blender.subLayout.getChildCount());
        ViewGroup second = addLayer(two);
        // Delete removes the layer chosen by the earlier touch, not the newest, so only second
        // remains.
        click(R.id.buttonBlenderDelete);
        assertEquals(1, blender.subLayout.getChildCount());
        assertEquals(second, blender.subLayout.getChildAt(0));
        addLayer(two);
        // Reset removes every layer and leaves the background.
        click(R.id.buttonBlenderReset);
        assertEquals(0, blender.subLayout.getChildCount());
        assertColor(green, pixel(240, 180));

        // touching an older, larger layer shows its own radius on its own range and fades nothing
        ViewGroup large = addLayer(two);
        addLayer(png("small.png", 200, 20, Color.RED, Color.BLUE));
        // 200x20 scales to 320x32; the bar's maximum is a third of the shorter side, 32 / 3 = 10,
        // while the large layer's is 160 / 3 = 53.
        assertEquals(10, Activities_Blender.sizeSeekBar.getMax());
        Bitmap before = ((BitmapDrawable) ((ImageView) large.getChildAt(1)).getDrawable()).getBitmap();
        touch(large, MotionEvent.ACTION_DOWN, 80, 80);
        assertEquals(53, Activities_Blender.sizeSeekBar.getMax());
        assertEquals(26, Activities_Blender.sizeSeekBar.getProgress());
        // Choosing a layer keeps its mask bitmap as it is.
        assertSame(before, ((BitmapDrawable) ((ImageView) large.getChildAt(1)).getDrawable()).getBitmap());
    }

    @Test
    public void theTutorialEnablesOneButtonAtATimeAndSaveHandsTheWrittenFileToTheShareScreen() throws Exception {
        open();
        // Without "tut" stored, only the background button starts enabled.
        assertArrayEquals(new boolean[]{true, false, false, false, false, false}, enabled());
        assertEquals(View.VISIBLE, Activities_Blender.backgroundHint.getVisibility());
        click(R.id.buttonBlenderBackground);
        // A 320x240 base already matches the width, so nothing is scaled.
        pick(R.id.buttonBlenderAlbum, 3, png("base.png", 320, 240, Color.GREEN, Color.GREEN));
        assertArrayEquals(new boolean[]{false, true, false, false, false, false}, enabled());
        assertEquals(View.GONE, Activities_Blender.backgroundHint.getVisibility());
        assertEquals(View.VISIBLE, Activities_Blender.cropHint.getVisibility());
        addLayer(png("two.png", 200, 100, Color.RED, Color.BLUE));
        assertArrayEquals(new boolean[]{false, false, true, false, false, false}, enabled());
        click(R.id.buttonBlenderOpacity);
        assertEquals(View.VISIBLE, Activities_Blender.seekbarLayout.getVisibility());
        assertEquals(View.GONE, Activities_Blender.cropHint.getVisibility());
        assertEquals(View.VISIBLE, Activities_Blender.saveHint.getVisibility());
        // Opening the opacity bars enables save as well.
        assertArrayEquals(new boolean[]{false, false, true, false, false, true}, enabled());

        click(R.id.buttonBlenderSave);
        // Saving ends the tutorial, enabling all buttons and storing "tut" as 9.
        assertArrayEquals(new boolean[]{true, true, true, true, true, true}, enabled());
        assertEquals(9, Activities_Blender.prefs.getInt("tut", 0));
        String shareScreen = Activities_ShareImage.class.getName();
        // Polls until the next started activity is the share screen.
        waitUntil(() -> shareScreen.equals(shadowOf(blender).peekNextStartedActivity().getComponent().getClassName()));
        String name = blender.getString(R.string.app_name);
        assertTrue(SaveSettings.fileName.startsWith(name + "_"));
        // Saved under DCIM/<app name>/saved/ with the generated name plus ".png".
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name + "/saved/" + SaveSettings.fileName + ".png");
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(320, png.getWidth());
        assertEquals(240, png.getHeight());
        // The saved pixel equals the rendered blend exactly, with no tolerance.
        assertEquals(pixel(240, 80), png.getPixel(240, 80));
        assertColor(Color.GREEN, png.getPixel(2, 2));

        // Built from the very intent the blender started, so the share screen gets whatever extras
        // save attached.
        Activities_ShareImage share = Robolectric.buildActivity(Activities_ShareImage.class, shadowOf(blender).getNextStartedActivity()).setup().get();
        ImageView shown = share.findViewById(R.id.imgShareImage);
        assertTrue(png.sameAs(((BitmapDrawable) shown.getDrawable()).getBitmap()));
    }

    @Test
    public void theFlipScreenShowsThePictureFlipsItAndHandsItBack() throws Exception {
        File file = png("flip.png", 40, 20, Color.RED, Color.BLUE);
        // The screen reads the picture's path from the "uri" extra.
        Activities_Flip_Image screen = Robolectric.buildActivity(Activities_Flip_Image.class, new Intent().putExtra("uri", file.getPath())).setup().get();
        ImageView shown = screen.findViewById(R.id.ivFlipImage);
        assertEquals(Color.RED, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0));
        // Each flip mirrors the picture, so after the first and third flips blue is on the left
        // and after the second red is back.
        for (int color : new int[]{Color.BLUE, Color.RED, Color.BLUE}) {
            screen.findViewById(R.id.btnFlipImage).performClick();
            Bitmap flipped = ((BitmapDrawable) shown.getDrawable()).getBitmap();
            assertEquals(color, flipped.getPixel(0, 10));
            assertEquals(color == Color.RED ? Color.BLUE : Color.RED, flipped.getPixel(39, 10));
        }
        screen.findViewById(R.id.btnFlipDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // The picture handed back is the shown bitmap itself, left in the static field.
        assertEquals(((BitmapDrawable) shown.getDrawable()).getBitmap(), Activities_Flip_Image.resultBitmap);
    }
}
