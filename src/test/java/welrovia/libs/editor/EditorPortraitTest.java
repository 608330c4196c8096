/*
 * Robolectric tests of the portrait editor, opened from the home screen before each test. They
 * cover stickers moved, pinched and deleted by touch, text, the saved cut-out list, the background
 * strip and gallery picker, and save followed by share. Pixel checks read captureCropLayout, the
 * same composition the save writes, and item counts come from the static
 * CropCanvasView.imageCount. Touch events reach cropImageView through touch, which advances a
 * shared 60 ms clock, so taps in a row fall close enough for a double tap. The gallery picker runs
 * on images added through MediaStoreProvider.
 */
package welrovia.libs.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import welrovia.libs.MediaStoreProvider;
import welrovia.libs.TestSupport;
import welrovia.libs.activitys.Activities_ShareImage;
import welrovia.libs.canvas.CropCanvasView;
import welrovia.libs.gallery.Activities_Gallery;
import welrovia.libs.save.SaveSettings;

@RunWith(RobolectricTestRunner.class)
public class EditorPortraitTest {
    /**
     * RED_STICKER is the middle pixel of the first love sticker and also the fifth text swatch.
     * YELLOW_STICKER is the bottom-right pixel of the first comic sticker.
     */
    private static final int RED_STICKER = 0xFFE53935, YELLOW_STICKER = 0xFFFDD835;
    private Activities_EditorPortrait editor;
    /**
     * Canvas centre, read after the first layout.
     */
    private int x, y;
    private long time = 1000;

    /** Opens the editor as the app does: the home screen's "Portrait editor" button. */
    @Before
    public void openEditor() throws Exception {
        // Installed before the editor opens, so the gallery started later reads the images the
        // album test adds.
        MediaStoreProvider.install();
        TestSupport.forgetFileProviderRoots();
        editor = Robolectric.buildActivity(Activities_EditorPortrait.class, TestSupport.openFromHome(R.string.portrait_editor)).setup().get();
        ShadowLooper.idleMainLooper();
        x = editor.cropImageView.getWidth() / 2;
        y = editor.cropImageView.getHeight() / 2;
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

    /** The composed picture, as the save button captures it. */
    private int pixel(int px, int py) {
        return editor.captureCropLayout().getPixel(px, py);
    }

    /** One touch event on the canvas, pointers given as x, y pairs. */
    private void touch(int action, float... xy) {
        // Pointers are given as x, y pairs in index order.
        editor.cropImageView.dispatchTouchEvent(TestSupport.event(time += 60, action, xy));
    }

    @Test
    public void stickerAndTextAreAddedMovedAndDeleted() {
        Dialog stickers = click(R.id.relativeCropImageSticker);
        click(stickers.findViewById(R.id.stickerLove));
        click(cell(stickers, R.id.gvSticker, 0));
        assertFalse(stickers.isShowing());
        assertEquals(1, CropCanvasView.imageCount);
        // The love tab's first sticker lands centred.
        assertEquals(RED_STICKER, pixel(x, y));

        touch(MotionEvent.ACTION_DOWN, x, y);
        // A one-finger drag moves the sticker 100 px down and uncovers the centre.
        touch(MotionEvent.ACTION_MOVE, x, y + 100);
        touch(MotionEvent.ACTION_UP, x, y + 100);
        assertNotEquals(RED_STICKER, pixel(x, y));
        assertEquals(RED_STICKER, pixel(x, y + 100));
        // two fingers spread to twice their distance: the sticker doubles
        assertNotEquals(RED_STICKER, pixel(x, y + 150));
        // Action for a second pointer at index 1.
        int second = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(MotionEvent.ACTION_DOWN, x - 10, y + 100);
        touch(second, x - 10, y + 100, x + 10, y + 100);
        // Fingers at x ± 10 move to x ± 20, about the sticker's centre row y + 100; y + 150, bare
        // before, turns red after.
        touch(MotionEvent.ACTION_MOVE, x - 20, y + 100, x + 20, y + 100);
        // The second pointer lifts before the first, which closes the gesture.
        touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x - 20, y + 100, x + 20, y + 100);
        touch(MotionEvent.ACTION_UP, x - 20, y + 100);
        assertEquals(RED_STICKER, pixel(x, y + 150));

        Dialog text = click(R.id.relativeCropImageText);
        click(text.findViewById(R.id.ivTextSave));
        // Empty text only shows a toast; the dialog stays open.
        assertEquals("Please Add Text", ShadowToast.getTextOfLatestToast());
        assertTrue(text.isShowing());
        ((EditText) text.findViewById(R.id.mEditText)).setText("Hi");
        click(text.findViewById(R.id.ivTextSave));
        assertFalse(text.isShowing());
        assertEquals(2, CropCanvasView.imageCount);

        // a double tap selects the sticker and asks before deleting it
        touch(MotionEvent.ACTION_DOWN, x, y + 120);
        touch(MotionEvent.ACTION_UP, x, y + 120);
        touch(MotionEvent.ACTION_DOWN, x, y + 120);
        touch(MotionEvent.ACTION_UP, x, y + 120);
        // The looper runs so the double tap's confirmation is shown.
        ShadowLooper.idleMainLooper();
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, CropCanvasView.imageCount);
        // Yes removed the sticker: the count drops to 1 and the red is gone from y + 120.
        assertNotEquals(RED_STICKER, pixel(x, y + 120));
        // the toolbar's delete removes the one left at once
        click(R.id.relativeCropImageDelete);
        assertEquals(0, CropCanvasView.imageCount);
    }

    @Test
    public void savedCutOutsAreListedNewestFirstAndOneIsAdded() throws Exception {
        Dialog list = click(R.id.relativeCropImageDialog);
        // With no saved cut-outs, the message shows and the grid is hidden.
        assertEquals(View.VISIBLE, list.findViewById(R.id.txtCropImageMessage).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.gvCropImage).getVisibility());
        list.dismiss();

        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/" + editor.getString(R.string.app_name));
        // Two PNGs with set modification times, 1,000,000 ms and 2,000,000 ms. new.PNG's
        // upper-case extension still counts, and notes.txt does not.
        writePng(new File(folder, "old.png"), Color.BLUE, 1_000_000);
        writePng(new File(folder, "new.PNG"), Color.GREEN, 2_000_000);
        new File(folder, "notes.txt").createNewFile();
        list = click(R.id.relativeCropImageDialog);
        GridView grid = list.findViewById(R.id.gvCropImage);
        // Two entries, and position 0 adds green, so the newer file is listed first.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        assertFalse(list.isShowing());
        assertEquals(1, CropCanvasView.imageCount);
        assertEquals(Color.GREEN, pixel(x, y));
    }

    private static void writePng(File file, int color, long modified) throws Exception {
        // Creates DCIM/<app name> if needed, writes a 20 x 20 PNG of one colour, then sets its
        // modification time; setting it before writing would let the write overwrite it.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(modified);
    }

    @Test
    public void backgroundComesFromTheStripOrThePicker() throws Exception {
        click(R.id.relativeCropImageBackground);
        // The background button shows the horizontal strip.
        View strip = editor.findViewById(R.id.hscCropImage);
        assertEquals(View.VISIBLE, strip.getVisibility());
        click(R.id.ibEchoBackground3);
        // Row 2 of the centre column shows the third background colour.
        assertEquals(0xFFA5D6A7, pixel(x, 2));

        // An album "Trips" with one 30 x 40 cyan image for the picker to show.
        MediaStoreProvider.addImage("Trips", "sea.png", 30, 40, Color.CYAN, 1000);
        click(R.id.ibEchoAlbum);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // The album button starts the gallery for request 108.
        assertEquals(108, started.requestCode);
        Activities_Gallery gallery = Robolectric.buildActivity(Activities_Gallery.class, started.intent).setup().get();
        ((GridView) gallery.findViewById(R.id.gvAlbum)).performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        View done = ShadowDialog.getLatestDialog().findViewById(R.id.btnDone);
        waitUntil(done::isEnabled);
        done.performClick();
        // The gallery's result goes back to the editor, which hides the strip and uses
        // SaveSettings.backgroundBitmap as the ivCropImage background.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        assertEquals(View.GONE, strip.getVisibility());
        assertSame(SaveSettings.backgroundBitmap, ((BitmapDrawable) editor.findViewById(R.id.ivCropImage).getBackground()).getBitmap());
        assertEquals(Color.CYAN, pixel(x, y));
    }

    @Test
    public void saveTrimsWritesTheNamedFileAndTheShareScreenSendsIt() throws Exception {
        Dialog stickers = click(R.id.relativeCropImageSticker);
        // The first comic sticker, with no background.
        click(cell(stickers, R.id.gvSticker, 0));
        click(R.id.relativeCropImageSave);
        waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);

        // The file name starts with the app name and an underscore.
        assertTrue(SaveSettings.fileName.startsWith(editor.getString(R.string.app_name) + "_"));
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/" + editor.getString(R.string.app_name) + "/saved/" + SaveSettings.fileName + ".png");
        assertEquals(saved.getPath(), SaveSettings.filePath);
        assertEquals(saved.getPath(), editor.getSharedPreferences("myshare", 0).getString("path", null));
        // transparent edges trimmed, no row or column of the sticker lost
        Bitmap sticker = BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker_comic_1);
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(sticker.getWidth(), png.getWidth());
        assertEquals(sticker.getHeight(), png.getHeight());
        // The bottom-right pixel is still the sticker's yellow, so trimming kept the last row and
        // column.
        assertEquals(YELLOW_STICKER, png.getPixel(png.getWidth() - 1, png.getHeight() - 1));

        // The share screen opens from the intent the save started and shows a bitmap of the file's
        // width.
        Activities_ShareImage share = Robolectric.buildActivity(Activities_ShareImage.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        ImageView shown = share.findViewById(R.id.imgShareImage);
        assertEquals(png.getWidth(), ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        // Share wraps an ACTION_SEND in a chooser. The stream Uri it carries opens through the
        // content resolver to the saved PNG.
        share.findViewById(R.id.btnShareImage).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        try (InputStream in = share.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertTrue(BitmapFactory.decodeStream(in).sameAs(png));
        }
    }

    @Test
    public void textDialogAlignsAndColoursBySwatch() {
        Dialog text = click(R.id.relativeCropImageText);
        EditText edit = text.findViewById(R.id.mEditText);
        for (int gravity : new int[]{Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL, Gravity.LEFT}) {
            click(text.findViewById(R.id.ivTextAlign));
            assertEquals(gravity, edit.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }

        click(text.findViewById(R.id.ivTxtColor));
        click(cell(text, R.id.gvTextDialog2, 4));
        assertEquals(RED_STICKER, edit.getCurrentTextColor());
        // the first text swatch (#123123) opens the colour picker
        AlertDialog picker = (AlertDialog) click(cell(text, R.id.gvTextDialog2, 0));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Color.RED, edit.getCurrentTextColor());

        click(text.findViewById(R.id.ivTextColorBackground));
        click(cell(text, R.id.gvTextDialog3, 4));
        SeekBar transparency = text.findViewById(R.id.seekbarTextDialog);
        transparency.setProgress(128);
        assertEquals(RED_STICKER & 0x80FFFFFF, ((ColorDrawable) edit.getBackground()).getColor());
        // #123123 clears the background even after the bar moved; #f2f1f0 opens the picker
        click(cell(text, R.id.gvTextDialog3, 0));
        assertEquals(0, ((ColorDrawable) edit.getBackground()).getColor());
        // Clearing the background also resets the transparency bar to 255.
        assertEquals(255, transparency.getProgress());
        picker = (AlertDialog) click(cell(text, R.id.gvTextDialog3, 1));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // With the bar back at 255, the picked red keeps full alpha.
        assertEquals(Color.RED, ((ColorDrawable) edit.getBackground()).getColor());

        click(text.findViewById(R.id.ivTxtFont));
        GridView fonts = text.findViewById(R.id.gvTextDialog1);
        assertEquals(15, fonts.getAdapter().getCount());
        Object before = edit.getTypeface();
        click(fonts.getChildAt(2));
        assertNotSame(before, edit.getTypeface());
    }
}
