/*
 * Robolectric tests of the landscape editor, opened from the home screen before each test. They
 * cover the background strip, the sticker and text dialogs, the photo picker, the saved cut-out
 * list, and save followed by share. Pixel checks read captureCropLayout, the same composed bitmap
 * the save button writes, so what is asserted on screen is what ends up in the file. Items added
 * are counted through the static CropCanvasView.imageCount, and the saved path is read from
 * SaveSettings. Touches go straight to cropCanvasView, with event times taken from a running
 * clock.
 */
package welrovia.libs.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welrovia.libs.TestSupport.waitUntil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import welrovia.libs.TestSupport;
import welrovia.libs.activitys.Activities_ShareImage;
import welrovia.libs.canvas.CropCanvasView;
import welrovia.libs.save.SaveSettings;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class EditorLandscapeTest {
    /**
     * BACKGROUND_4 is the colour the fourth background button paints. RED_SWATCH is the fifth
     * swatch of the text colour and text background grids.
     */
    private static final int BACKGROUND_4 = 0xFFBA68C8, RED_SWATCH = 0xFFE53935;
    private Activities_EditorLandscape editor;
    /**
     * Centre of the canvas view, where added stickers and pictures land.
     */
    private int x, y;
    /**
     * Running event clock; each event adds 60 ms, so two taps fall within a double tap.
     */
    private long time = 1000;

    /** Opens the editor as the app does: the home screen's "Landscape editor" button. */
    @Before
    public void openEditor() throws Exception {
        editor = Robolectric.buildActivity(Activities_EditorLandscape.class, TestSupport.openFromHome(R.string.landscape_editor)).setup().get();
        ShadowLooper.idleMainLooper();
        // The manifest locks this editor to landscape, which is checked through its ActivityInfo.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                editor.getPackageManager().getActivityInfo(editor.getComponentName(), 0).screenOrientation);
        // Read after the looper has run the first layout.
        x = editor.cropCanvasView.getWidth() / 2;
        y = editor.cropCanvasView.getHeight() / 2;
    }

    private Dialog click(View view) {
        return TestSupport.click(view);
    }

    private Dialog click(int id) {
        return click(editor.findViewById(id));
    }

    private static View cell(Dialog dialog, int grid, int position) {
        return TestSupport.cell(dialog, grid, position);
    }

    private int pixel(int px, int py) {
        return editor.captureCropLayout().getPixel(px, py);
    }

    private static int middle(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private void doubleTap() {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            editor.cropCanvasView.dispatchTouchEvent(MotionEvent.obtain(1000, time += 60, action, x, y, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    private File save() throws Exception {
        click(R.id.relativeCropImageSave);
        waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        // waitUntil returns once the share screen has been started, and the file is read after
        // that. The expected path is DCIM/<app name>/saved/<SaveSettings.fileName>.png on external
        // storage.
        return new File(Environment.getExternalStorageDirectory(), "DCIM/" + editor.getString(R.string.app_name) + "/saved/" + SaveSettings.fileName + ".png");
    }

    @Test
    public void backgroundStickerAndTextAreSavedAndShared() throws Exception {
        // The background button shows the tool strip.
        click(R.id.relativeCropImageBackground);
        assertEquals(View.VISIBLE, editor.cropToolScroll.getVisibility());
        click(R.id.ibEchoBackground4);
        // A corner pixel, away from any later sticker, shows the chosen background.
        assertEquals(BACKGROUND_4, pixel(2, 2));

        Dialog stickers = click(R.id.relativeCropImageSticker);
        click(cell(stickers, R.id.gvSticker, 0));
        assertFalse(stickers.isShowing());
        int sticker = middle(BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker_comic_1));
        // The sticker lands centred on the canvas, so its middle pixel is the canvas's middle
        // pixel.
        assertEquals(sticker, pixel(x, y));

        Dialog text = click(R.id.relativeCropImageText);
        // Saving empty text only shows a toast and adds nothing.
        click(text.findViewById(R.id.ivTextSave));
        assertEquals("Please Add Text", ShadowToast.getTextOfLatestToast());
        ((EditText) text.findViewById(R.id.mEditText)).setText("Hi");
        click(text.findViewById(R.id.ivTextSave));
        assertFalse(text.isShowing());
        // The sticker plus the text make two items.
        assertEquals(2, CropCanvasView.imageCount);

        Bitmap shown = editor.captureCropLayout();
        File saved = save();
        assertEquals(saved.getPath(), SaveSettings.filePath);
        assertEquals(saved.getPath(), editor.getSharedPreferences("myshare", 0).getString("path", null));
        // The PNG equals the on-screen composition pixel for pixel.
        assertTrue(BitmapFactory.decodeFile(saved.getPath()).sameAs(shown));

        // The share screen is built from the intent the save started and shows the same picture.
        Activities_ShareImage share = Robolectric.buildActivity(Activities_ShareImage.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        assertTrue(((BitmapDrawable) ((ImageView) share.findViewById(R.id.imgShareImage)).getDrawable()).getBitmap().sameAs(shown));
    }

    @Test
    public void stickerTabsShowTheirSetsDeleteAsksAndSaveTrims() throws Exception {
        Dialog stickers = click(R.id.relativeCropImageSticker);
        int[][] tabs = {{R.id.stickerComic, R.drawable.sticker_comic_1}, {R.id.stickerLove, R.drawable.sticker_love_1},
                {R.id.stickerFunny, R.drawable.sticker_funny_1}, {R.id.stickerFlower, R.drawable.sticker_flower_1}};
        // Each tab refills the grid. The first cell's view id is the drawable it shows, which is
        // how each tab's set is checked.
        for (int[] tab : tabs) {
            click(stickers.findViewById(tab[0]));
            assertEquals(tab[1], cell(stickers, R.id.gvSticker, 0).getId());
        }
        // The flower tab is open last, so this adds sticker_flower_1; the second add below sits on
        // top of it.
        click(cell(stickers, R.id.gvSticker, 0));
        stickers = click(R.id.relativeCropImageSticker);
        click(cell(stickers, R.id.gvSticker, 2));
        assertEquals(2, CropCanvasView.imageCount);

        // a double tap asks first; "No" keeps the sticker, "Yes" deletes the one on top
        doubleTap();
        // The confirmation is a support-library dialog.
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(ask.isShowing());
        assertEquals(2, CropCanvasView.imageCount);
        doubleTap();
        ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Yes deletes the sticker on top and leaves the flower one.
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, CropCanvasView.imageCount);

        // no background: the transparent edges go, the flower sticker is saved whole
        Bitmap flower = BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker_flower_1);
        // With no background, saving trims the transparent edges, so the file has the flower
        // sticker's exact size.
        Bitmap png = BitmapFactory.decodeFile(save().getPath());
        assertEquals(flower.getWidth(), png.getWidth());
        assertEquals(flower.getHeight(), png.getHeight());
        assertEquals(middle(flower), middle(png));

        // The toolbar delete removes the remaining sticker without asking.
        click(R.id.relativeCropImageDelete);
        assertEquals(0, CropCanvasView.imageCount);
    }

    @Test
    public void textDialogAlignsColoursAndFonts() {
        Dialog text = click(R.id.relativeCropImageText);
        EditText edit = text.findViewById(R.id.mEditText);
        // The text starts centred. Each align click moves to the next of left, right, centre, then
        // left again.
        assertEquals(Gravity.CENTER, edit.getGravity());
        for (int gravity : new int[]{Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL, Gravity.LEFT}) {
            click(text.findViewById(R.id.ivTextAlign));
            assertEquals(gravity, edit.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }

        click(text.findViewById(R.id.ivTxtColor));
        // The fifth text swatch.
        click(cell(text, R.id.gvTextDialog2, 4));
        assertEquals(RED_SWATCH, edit.getCurrentTextColor());
        // The first swatch opens a colour picker instead; accepting it as it opens gives pure red.
        AlertDialog picker = (AlertDialog) click(cell(text, R.id.gvTextDialog2, 0));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Color.RED, edit.getCurrentTextColor());

        click(text.findViewById(R.id.ivTextColorBackground));
        click(cell(text, R.id.gvTextDialog3, 4));
        SeekBar transparency = text.findViewById(R.id.seekbarTextDialog);
        transparency.setProgress(128);
        // Transparency 128 becomes the alpha byte 0x80 while the swatch's red, green and blue
        // stay.
        assertEquals(RED_SWATCH & 0x80FFFFFF, ((ColorDrawable) edit.getBackground()).getColor());
        click(cell(text, R.id.gvTextDialog3, 0));
        // The first background swatch clears the background to fully transparent zero.
        assertEquals(0, ((ColorDrawable) edit.getBackground()).getColor());
        // the picked background colour is the one the transparency bar then fades
        picker = (AlertDialog) click(cell(text, R.id.gvTextDialog3, 1));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        transparency.setProgress(128);
        assertEquals(Color.RED & 0x80FFFFFF, ((ColorDrawable) edit.getBackground()).getColor());

        click(text.findViewById(R.id.ivTxtFont));
        GridView fonts = text.findViewById(R.id.gvTextDialog1);
        // The font grid offers 15 fonts; picking the third one changes the typeface object.
        assertEquals(15, fonts.getAdapter().getCount());
        Object before = edit.getTypeface();
        click(fonts.getChildAt(2));
        assertNotSame(before, edit.getTypeface());
    }

    @Test
    public void pickedPhotoAndSavedCutOutAreAdded() throws Exception {
        click(R.id.relativeCropImageBackground);
        click(R.id.ibEchoAlbum);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // The album button starts the picker for request 108 and passes portLand 2 with it.
        assertEquals(108, started.requestCode);
        assertEquals(2, started.intent.getIntExtra("portLand", 0));
        // The editor takes the picked photo from SaveSettings.backgroundBitmap and ignores the
        // result intent, so an empty intent is enough.
        SaveSettings.backgroundBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        SaveSettings.backgroundBitmap.eraseColor(Color.CYAN);
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        // Receiving the photo closes the tool strip and sets the photo as the background view's
        // bitmap.
        assertEquals(View.GONE, editor.cropToolScroll.getVisibility());
        assertSame(SaveSettings.backgroundBitmap, ((BitmapDrawable) editor.backgroundView.getBackground()).getBitmap());
        assertEquals(Color.CYAN, pixel(x, y));

        Dialog list = click(R.id.relativeCropImageDialog);
        // With no saved cut-outs, the list shows its empty message.
        assertEquals(View.VISIBLE, list.findViewById(R.id.txtCropImageMessage).getVisibility());
        list.dismiss();
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/" + editor.getString(R.string.app_name));
        folder.mkdirs();
        Bitmap cutOut = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(Color.GREEN);
        // A .PNG file counts as a cut-out whatever the case of its extension, and notes.txt does
        // not, so the list holds one entry.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "cut.PNG"))) {
            cutOut.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new File(folder, "notes.txt").createNewFile();
        list = click(R.id.relativeCropImageDialog);
        GridView grid = list.findViewById(R.id.gvCropImage);
        assertEquals(1, grid.getAdapter().getCount());
        // Clicking a cut-out closes the list and adds it at the canvas centre.
        grid.performItemClick(null, 0, 0);
        assertFalse(list.isShowing());
        assertEquals(1, CropCanvasView.imageCount);
        assertEquals(Color.GREEN, pixel(x, y));
    }
}
