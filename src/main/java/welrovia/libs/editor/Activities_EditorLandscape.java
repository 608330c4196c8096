/*
 * Runs the landscape editor. onCreate loads the layout, starts loading an interstitial ad, and
 * gives each toolbar button, the album button and the ten background buttons its own listener
 * class, each built with this activity. The package-visible methods that toggle the strip, open
 * the saved cut-outs, sticker and text dialogs, capture the layout and save it can be reached by
 * those classes. Choices from the sticker and text dialogs come back through the
 * StickerPickerCallback methods, which add a drawable to the CropCanvasView or restyle the text
 * field. Each dialog is rebuilt, with all its view fields, every time it is shown.
 */
package welrovia.libs.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

import welrovia.libs.activitys.StickerData;
import welrovia.libs.canvas.CropCanvasView;
import welrovia.libs.save.CropImageAdapter;
import welrovia.libs.save.SaveHelper;
import welrovia.libs.save.SaveSettings;
import welrovia.libs.save.SavedItem;

import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Landscape editor screen, on the portrait editor's model: a canvas of stickers, text and saved
 * cut-outs over one of ten backgrounds or a picked photo, saved through SavePhotoTask.
 */
public class Activities_EditorLandscape extends Activity implements StickerPickerCallback {

    ImageView backgroundView;
    CropCanvasView cropCanvasView;
    HorizontalScrollView cropToolScroll;
    GestureDetector gestureDetector;
    SharedPreferences.Editor prefsEditor;
    SaveHelper saveHelper;
    private InterstitialAd interstitialAd;

    /**
     * Replaced by a new dialog on each showSavedImagesDialog call, so it always holds the latest
     * one.
     */
    Dialog savedImagesDialog;
    /**
     * Rebuilt on each showSavedImagesDialog call and handed to the grid's adapter.
     */
    ArrayList<SavedItem> savedImageItems;
    private CropImageAdapter savedImagesAdapter;

    /**
     * Set by showStickerDialog; onStickerSelected dismisses it, so a sticker choice has to follow
     * the dialog being shown.
     */
    private Dialog stickerDialog;
    GridView stickerGrid;
    StickerAdapter stickerAdapter;

    /**
     * This field and the text view fields below are filled only by showTextDialog, which replaces
     * them all each time it opens.
     */
    Dialog textDialog;
    Views_EditText textEditText;
    ImageView textKeyboardButton, textFontButton, textColorButton, textColorBackgroundButton, textAlignButton, textSaveButton;
    GridView textFontGrid, textColorGrid, textBackgroundGrid;
    LinearLayout textExtraContainer;
    private SeekBar textTransparencyBar;
    FontAdapter textFontAdapter;
    ColorPaletteAdapter textColorAdapter;
    ColorAdapter textBackgroundAdapter;
    /**
     * Last solid background chosen for the text, or TRANSPARENT for the no-background swatch; its
     * start value 0 is also transparent.
     */
    int textBackgroundColor;
    /** Alignment step of TextAlignClick: 1 centred (next left), 2 left, 3 right. */
    int alignMode = 1;

    /** Asset paths; the extensions match the file names exactly (asset lookup is case-sensitive). */
    String[] fontPaths = {"fonts/font_type_face1.ttf", "fonts/font_type_face2.ttf", "fonts/font_type_face3.TTF",
            "fonts/font_type_face4.ttf", "fonts/font_type_face5.ttf", "fonts/font_type_face6.ttf",
            "fonts/font_type_face7.ttf", "fonts/font_type_face8.ttf", "fonts/font_type_face9.TTF",
            "fonts/font_type_face10.ttf", "fonts/font_type_face11.ttf", "fonts/font_type_face12.ttf",
            "fonts/font_type_face13.ttf", "fonts/font_type_face14.TTF", "fonts/font_type_face15.ttf"};

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Has to come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.landscape_editor);
        prefsEditor = getSharedPreferences("myshare", MODE_PRIVATE).edit();
        // Loading starts when the screen is created, so that a later showInterstitialAd has a
        // chance to find an ad ready.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
        interstitialAd.setAdListener(new LandscapeAdListener(this));
        loadInterstitialAd();

        backgroundView = (ImageView) findViewById(R.id.ivCropImage);
        cropCanvasView = (CropCanvasView) findViewById(R.id.landscape_canvas);
        gestureDetector = new GestureDetector(this, new LandscapeDoubleTapDeleteListener(this));
        // An OnTouchListener on the canvas sees each touch before the canvas's own onTouchEvent,
        // which runs only if the listener returns false.
        cropCanvasView.setOnTouchListener(new CanvasTouchListener(this));
        cropToolScroll = (HorizontalScrollView) findViewById(R.id.hscCropImage);
        findViewById(R.id.relativeCropImageDialog).setOnClickListener(new LandscapeHideOverlaySavedImagesListener(this));
        findViewById(R.id.relativeCropImageBackground).setOnClickListener(new LandscapeCropToolbarListener(this));
        findViewById(R.id.relativeCropImageText).setOnClickListener(new LandscapeHideOverlayTextListener(this));
        findViewById(R.id.relativeCropImageSticker).setOnClickListener(new LandscapeHideOverlayStickerListener(this));
        findViewById(R.id.relativeCropImageDelete).setOnClickListener(new LandscapeHideOverlayDeleteListener(this));
        findViewById(R.id.relativeCropImageSave).setOnClickListener(new LandscapeExportClickListener(this));

        // The album button and the ten fixed backgrounds, each with its own listener class.
        findViewById(R.id.ibEchoAlbum).setOnClickListener(new GalleryPickClick(this));
        findViewById(R.id.ibEchoBackground1).setOnClickListener(new BackgroundOneClick(this));
        findViewById(R.id.ibEchoBackground2).setOnClickListener(new BackgroundTwoClick(this));
        findViewById(R.id.ibEchoBackground3).setOnClickListener(new BackgroundThreeClick(this));
        findViewById(R.id.ibEchoBackground4).setOnClickListener(new BackgroundFourClick(this));
        findViewById(R.id.ibEchoBackground5).setOnClickListener(new BackgroundFiveClick(this));
        findViewById(R.id.ibEchoBackground6).setOnClickListener(new BackgroundSixClick(this));
        findViewById(R.id.ibEchoBackground7).setOnClickListener(new BackgroundSevenClick(this));
        findViewById(R.id.ibEchoBackground8).setOnClickListener(new BackgroundEightClick(this));
        findViewById(R.id.ibEchoBackground9).setOnClickListener(new BackgroundNineClick(this));
        findViewById(R.id.ibEchoBackground10).setOnClickListener(new BackgroundTenClick(this));
    }

    /** Shows or hides the strip of backgrounds. */
    void toggleCropToolbar() {
        // Flips between VISIBLE and GONE; INVISIBLE also counts as not visible and turns into
        // VISIBLE.
        cropToolScroll.setVisibility(cropToolScroll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** The composed picture: background, canvas items and all, at the size shown. */
    Bitmap captureCropLayout() {
        // The layout must already be laid out, because a width or height of 0 makes createBitmap
        // throw.
        View layout = findViewById(R.id.relativeCropImage);
        // ARGB_8888 uses 4 bytes a pixel, so a 1920×1080 layout needs 1920 × 1080 × 4 = 8,294,400
        // bytes.
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * AsyncTask.execute has to be called on the UI thread; this activity is passed both as the
     * activity and as the Context.
     */
    void performSave(Bitmap bitmap) {
        new SavePhotoTask(this, this, bitmap).execute();
    }

    /** Writes <external storage>/DCIM/<app_name>/saved/<SaveSettings.fileName>.png. */
    public boolean saveBitmapToFile(String str, int quality, Bitmap bitmap) {
        // The name comes from SaveSettings.fileName, which must be set before this runs.
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/" + getString(R.string.app_name) + "/saved");
        // The mkdirs result is ignored; if the folder cannot be made, opening the stream throws
        // and the method returns false.
        folder.mkdirs();
        File file = new File(folder, SaveSettings.fileName + ".png");
        // try-with-resources closes the stream whether the write succeeds or fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
            // the device's gallery lists the new picture
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is caught here; any other exception reaches the caller.
            return false;
        }
    }

    /** The cut-outs the feather screen saved in DCIM/<app_name>/, newest first. */
    void showSavedImagesDialog() {
        savedImagesDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        savedImagesDialog.setContentView(R.layout.activity_view_creation3);
        ((TextView) savedImagesDialog.findViewById(R.id.txtCropImage)).setText(R.string.cut_outs);
        savedImageItems = new ArrayList<>();
        // 12-hour clock with an AM/PM marker, in the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");
        // listFiles returns null when the folder does not exist or cannot be read, hence the null
        // check below.
        File[] files = new File(Environment.getExternalStorageDirectory(), "DCIM/" + getString(R.string.app_name)).listFiles(new PngFilenameFilter(this));
        if (files != null) {
            // the comparator reads only the two files
            Arrays.sort(files, new CropFileComparator(null));
            for (File file : files) {
                // Each item pairs the file's last-modified time as text with its absolute path.
                savedImageItems.add(new SavedItem(dateFormat.format(new Date(file.lastModified())), file.getAbsolutePath()));
            }
        }
        GridView grid = (GridView) savedImagesDialog.findViewById(R.id.gvCropImage);
        // With no files, the grid is hidden and the empty message stays visible.
        if (savedImageItems.size() > 0) {
            savedImagesDialog.findViewById(R.id.txtCropImageMessage).setVisibility(View.GONE);
            savedImagesAdapter = new CropImageAdapter(this, R.layout.item_gridview, savedImageItems);
            grid.setAdapter(savedImagesAdapter);
            grid.setOnItemClickListener(new LandscapeImagePickListener(this));
        } else {
            grid.setVisibility(View.GONE);
        }
        savedImagesDialog.show();
    }

    /** Comic, love, funny and flower tabs over one grid; a tap ends in onStickerSelected. */
    void showStickerDialog() {
        // Each call makes a new dialog and a new adapter that opens on the comic set.
        stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        stickerDialog.setContentView(R.layout.dialog_sticker_portrait);
        stickerGrid = (GridView) stickerDialog.findViewById(R.id.gvSticker);
        // This activity goes in as the callback for a tapped sticker.
        stickerAdapter = new StickerAdapter(this, R.layout.item_sticker, StickerData.firstStickerSet, this);
        stickerGrid.setAdapter(stickerAdapter);
        stickerDialog.findViewById(R.id.stickerComic).setOnClickListener(new LandscapeFirstStickerSetListener(this));
        stickerDialog.findViewById(R.id.stickerLove).setOnClickListener(new StickerSetOneClick(this));
        stickerDialog.findViewById(R.id.stickerFunny).setOnClickListener(new StickerSetTwoClick(this));
        stickerDialog.findViewById(R.id.stickerFlower).setOnClickListener(new LandscapeStickerTabListener(this));
        stickerDialog.show();
    }

    /**
     * Builds the text dialog anew on each call. It finds the buttons, grids and transparency bar,
     * resets the alignment, gives each control its listener class, then forces the keyboard up
     * before showing the dialog.
     */
    void showTextDialog() {
        textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // A transparent window background, so only the layout's own views draw over the screen
        // beneath.
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        textDialog.setContentView(R.layout.dialog_text_portrait);
        textKeyboardButton = (ImageView) textDialog.findViewById(R.id.ivTxtKeyboard);
        textFontButton = (ImageView) textDialog.findViewById(R.id.ivTxtFont);
        textColorButton = (ImageView) textDialog.findViewById(R.id.ivTxtColor);
        textColorBackgroundButton = (ImageView) textDialog.findViewById(R.id.ivTextColorBackground);
        textAlignButton = (ImageView) textDialog.findViewById(R.id.ivTextAlign);
        textSaveButton = (ImageView) textDialog.findViewById(R.id.ivTextSave);
        textEditText = (Views_EditText) textDialog.findViewById(R.id.mEditText);
        textFontGrid = (GridView) textDialog.findViewById(R.id.gvTextDialog1);
        textColorGrid = (GridView) textDialog.findViewById(R.id.gvTextDialog2);
        textBackgroundGrid = (GridView) textDialog.findViewById(R.id.gvTextDialog3);
        textExtraContainer = (LinearLayout) textDialog.findViewById(R.id.linearTextDialog3);
        textTransparencyBar = (SeekBar) textDialog.findViewById(R.id.seekbarTextDialog);
        // Each opening resets the text to centred and alignMode to 1, so the align cycle starts
        // again from centred.
        textEditText.setGravity(Gravity.CENTER);
        alignMode = 1;

        textTransparencyBar.setOnSeekBarChangeListener(new TextTransparencySeekListener(this));
        textKeyboardButton.setOnClickListener(new LandscapeKeyboardToggleListener(this));
        textFontButton.setOnClickListener(new FontTabClick(this));
        textColorButton.setOnClickListener(new TextColorTabClick(this));
        textColorBackgroundButton.setOnClickListener(new TextBackgroundTabClick(this));
        textAlignButton.setOnClickListener(new TextAlignClick(this));
        textSaveButton.setOnClickListener(new TextDoneClick(this));

        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        textDialog.show();
    }

    /** Text colour swatch; #123123 opens the colour picker. */
    @Override
    public void onTextColorSelected(int color) {
        // parseColor gives the opaque 0xFF123123, the same value as the first entry of
        // StickerData.colors, so only that swatch opens the picker.
        if (Color.parseColor("#123123") == color) {
            new AmbilWarnaDialog(this, Color.RED, true, new LandscapeTextColorListener(this)).show();
        } else {
            textEditText.setTextColor(color);
        }
    }

    /**
     * Text background swatch; #f2f1f0 opens the colour picker, #123123 is no background. The
     * transparency bar goes back to opaque first (its listener repaints the background).
     */
    @Override
    public void onTextBackgroundSelected(int color) {
        textTransparencyBar.setProgress(255);
        if (Color.parseColor("#f2f1f0") == color) {
            new AmbilWarnaDialog(this, Color.RED, true, new LandscapeBackgroundColorListener(this)).show();
        } else {
            // Example: the #123123 swatch stores 0, which is transparent, while the red 0xFFE53935
            // swatch is stored and painted as it is.
            textBackgroundColor = Color.parseColor("#123123") == color ? Color.TRANSPARENT : color;
            textEditText.setBackgroundColor(textBackgroundColor);
        }
    }

    @Override
    public void onFontSelected(Object obj) {
        // The font file is read again on every pick; obj has to name an asset path such as those
        // in fontPaths, or createFromAsset throws.
        textEditText.setTypeface(Typeface.createFromAsset(getAssets(), obj.toString()));
    }

    @Override
    public void onStickerSelected(int resId) {
        // decodeResource gives a full-size bitmap, and addDrawable fits it to at most 80% of the
        // canvas. Example: a 1000×500 sticker on an 800×600 canvas gets scale 0.8 × min(0.8, 1.2)
        // = 0.64.
        cropCanvasView.addDrawable(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), resId)));
        // Dismissed after the add, so the sticker is already on the canvas when the dialog closes.
        stickerDialog.dismiss();
    }

    /**
     * Hides the keyboard of the window that view belongs to; flags 0 hide it even when it was
     * forced open.
     */
    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Draws a view into a bitmap, measuring and laying it out first if it never was. */
    public static Bitmap captureView(View view) {
        // A height of 0 or less means the view has not been through layout, as with a view built
        // in code and never attached.
        if (view.getMeasuredHeight() <= 0) {
            view.measure(-2, -2);
            // Laid out at the origin with its measured size, so getWidth and getHeight below
            // return that size.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // If the width or height is still 0 here, createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The gallery picker (request 108) leaves the chosen photo in SaveSettings.backgroundBitmap. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The photo is read from the static SaveSettings.backgroundBitmap, not from the returned
        // intent, which only has to be non-null.
        if (requestCode == 108 && intent != null) {
            cropToolScroll.setVisibility(View.GONE);
            // setBackgroundDrawable is the older name of setBackground, which exists only from API
            // 16.
            backgroundView.setBackgroundDrawable(new BitmapDrawable(getResources(), SaveSettings.backgroundBitmap));
        }
    }

    /** Shows a loaded interstitial, else starts loading one. */
    void showInterstitialAd() {
        // With no ad loaded, nothing is shown this time; only a load is started, for a later call.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitialAd();
        }
    }

    void loadInterstitialAd() {
        // No new request is made while an ad is already loaded.
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter exists only if the saved cut-outs dialog was opened and found at least one
        // file.
        if (savedImagesAdapter != null) {
            savedImagesAdapter.release();
        }
        super.onDestroy();
    }
}
