/*
 * Runs the portrait editing screen. onCreate goes full screen and loads the layout and ads, puts a
 * CropCanvasView into its container, and gives each toolbar layout a click listener object built
 * with this activity. The sticker, text and saved-crop dialogs are built again on every call and
 * keep their views in fields. The picker callbacks below act on those fields, so each one needs
 * its dialog to have been shown first. Saving goes through captureCropLayout, saveCroppedBitmap
 * and saveBitmapToFile. Every banner AdView is paused, resumed and destroyed with the activity
 * lifecycle.
 */
package welrovia.libs.editor;

import android.annotation.SuppressLint;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import welrovia.libs.canvas.CropCanvasView;
import welrovia.libs.activitys.StickerData;
import welrovia.libs.save.CropImageAdapter;
import welrovia.libs.save.SaveHelper;
import welrovia.libs.save.SaveSettings;
import welrovia.libs.save.SavedItem;

import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Portrait editor screen. It hosts the crop canvas and opens the sticker, text and saved-crop
 * dialogs, and it receives text and sticker choices through StickerPickerCallback.
 */
public class Activities_EditorPortrait extends Activity implements StickerPickerCallback {

    /**
     * Holds the last text background chosen in onTextBackgroundSelected: the swatch colour, or
     * Color.TRANSPARENT for the clearing swatch.
     */
    int backgroundColor;
    ColorPaletteAdapter textColorAdapter;
    GridView colorGrid;
    HorizontalScrollView effectScroll;
    /**
     * These buttons are looked up again and given new listeners on every toggleEchoPanel call.
     */
    private ImageButton echoAlbumButton, echoBackground1Button, echoBackground2Button, echoBackground3Button, echoBackground4Button, echoBackground5Button, echoBackground6Button, echoBackground7Button, echoBackground8Button, echoBackground9Button, echoBackground10Button;

    Dialog cropListDialog;
    private SimpleDateFormat dateFormat;

    private CropImageAdapter cropImageAdapter;
    private GridView cropImageGridView;
    /**
     * A raw list of SavedItem objects. showCropListDialog replaces it on each call, so it only
     * holds the files present when the dialog last opened.
     */
    ArrayList cropImageItems;
    private TextView cropTitleText;
    /**
     * Only showStickerDialog sets this field. onStickerSelected calls isShowing on it, so that
     * dialog must have been built before any sticker is picked.
     */
    private Dialog stickerDialog;
    GridView stickerGrid;
    StickerAdapter stickerAdapter;
    SaveHelper saveHelper;
    SharedPreferences.Editor prefsEditor;
    private SharedPreferences appPrefs;
    /**
     * Created in onCreate before loadInterstitialAd runs. loadInterstitialAd uses it without a
     * null check, so that order must be kept.
     */
    private InterstitialAd interstitialAd;
    private AdView bannerAdView;
    GestureDetector gestureDetector;

    /**
     * Each of these two dialog banners stays null until its dialog is first opened. That is why
     * onPause, onResume and onDestroy check them for null.
     */
    private AdView stickerBannerAd;
    private ImageView stickerComicView;
    private ImageView stickerLoveView;
    private ImageView stickerFunnyView;
    private ImageView stickerFlowerView;
    private AdView cropBannerAd;
    RelativeLayout cropImageLayout;
    /**
     * The drawing surface that receives stickers through addDrawable. It is built in code in
     * onCreate, so it does not come from the layout.
     */
    CropCanvasView cropImageView;
    private RelativeLayout cropImageContainer;
    ImageView cropPreview;
    private RelativeLayout cropDialogLayout;
    private RelativeLayout cropBackgroundLayout;
    private RelativeLayout cropTextLayout;
    private RelativeLayout cropStickerLayout;
    private RelativeLayout cropDeleteLayout;
    private RelativeLayout cropSaveLayout;
    Dialog textDialog;
    ImageView keyboardButton;
    ImageView fontButton;
    ImageView colorButton;
    ImageView textColorBackgroundButton;
    ImageView alignButton;
    ImageView textSaveButton;
    /**
     * The text editor inside the current text dialog. The colour, background and font callbacks
     * all change this view, so they need showTextDialog to have run first.
     */
    Views_EditText textEditor;
    GridView fontGrid;
    FontAdapter fontAdapter;
    ColorAdapter colorAdapter;
    GridView backgroundGrid;
    LinearLayout textOptionsLayout;
    /**
     * Progress 255 is the value onTextBackgroundSelected resets it to, which stands for full
     * opacity.
     */
    private SeekBar opacitySeekBar;
    /**
     * There are fifteen asset paths. Asset lookup matches names exactly, so the upper-case .TTF
     * endings must stay as written.
     */
    String[] fontPaths =
            {"fonts/font_type_face1.ttf",
                    "fonts/font_type_face2.ttf",
                    "fonts/font_type_face3.TTF",
                    "fonts/font_type_face4.ttf",
                    "fonts/font_type_face5.ttf",
                    "fonts/font_type_face6.ttf",
                    "fonts/font_type_face7.ttf",
                    "fonts/font_type_face8.ttf",
                    "fonts/font_type_face9.TTF",
                    "fonts/font_type_face10.ttf",
                    "fonts/font_type_face11.ttf",
                    "fonts/font_type_face12.ttf",
                    "fonts/font_type_face13.ttf",
                    "fonts/font_type_face14.TTF",
                    "fonts/font_type_face15.ttf"};

    int alignMode = 1;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.layout.activity_editor_portrait);
        appPrefs = getSharedPreferences("myshare", MODE_PRIVATE);
        prefsEditor = appPrefs.edit();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.string.ads_interstial));
        interstitialAd.setAdListener(new PortraitAdListener(this));
        // The first interstitial request starts here, so an ad may be loaded by the time
        // showInterstitialAd is called.
        loadInterstitialAd();

        // Online, the banner is shown and the header text is hidden. Offline, the header is shown
        // and the banner gets height 0, so it takes no space in the layout. Any exception is
        // swallowed, and the header and banner are then left as the layout set them.
        try {
            TextView headerText = (TextView) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.headerTextView);
            if(SaveSettings.isOnline(getApplicationContext())) {
                bannerAdView = (AdView) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.bannerAds);
                headerText.setVisibility(View.GONE);
                bannerAdView.setVisibility(View.VISIBLE);
                AdRequest bannerAdRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").tagForChildDirectedTreatment(true).build();
                bannerAdView.loadAd(bannerAdRequest);
            } else {
                bannerAdView = (AdView) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.bannerAds);
                headerText.setVisibility(View.VISIBLE);
                bannerAdView.setVisibility(View.GONE);
                bannerAdView.getLayoutParams().height=0;
            }

        } catch (Exception e) {
        }
        cropImageLayout = (RelativeLayout) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.relativeCropImage);
        cropImageContainer = (RelativeLayout) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.relativeCropImage2);
        cropPreview = (ImageView) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.ivCropImage);
        // The crop canvas is created here in code and not read from the layout; touch input goes
        // to it through PortraitTouchListener.
        cropImageView = new CropCanvasView(Activities_EditorPortrait.this, null);
        // The container is emptied first, so the new canvas is its only child.
        cropImageContainer.removeAllViews();
        cropImageContainer.addView(cropImageView);
        cropImageView.setOnTouchListener(new PortraitTouchListener(this));
        gestureDetector = new GestureDetector(new DoubleTapDeleteListener(this));
        cropDialogLayout = (RelativeLayout) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.relativeCropImageDialog);
        cropBackgroundLayout = (RelativeLayout) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.relativeCropImageBackground);
        cropTextLayout = (RelativeLayout) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.relativeCropImageText);
        cropStickerLayout = (RelativeLayout) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.relativeCropImageSticker);
        cropDeleteLayout = (RelativeLayout) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.relativeCropImageDelete);
        cropSaveLayout = (RelativeLayout) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.relativeCropImageSave);
        effectScroll = (HorizontalScrollView) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.hscCropImage);
        // The effect strip starts hidden. toggleEchoPanel shows and hides it, and onActivityResult
        // hides it again.
        effectScroll.setVisibility(View.GONE);
        // Each listener gets this activity, so a tap can reach the dialog and panel methods of
        // this class.
        cropDialogLayout.setOnClickListener(new HidePanelCropListListener(this));
        cropBackgroundLayout.setOnClickListener(new EchoPanelToggleListener(this));
        cropTextLayout.setOnClickListener(new HidePanelTextListener(this));
        cropStickerLayout.setOnClickListener(new HidePanelStickerListener(this));
        cropDeleteLayout.setOnClickListener(new HidePanelDeleteListener(this));
        cropSaveLayout.setOnClickListener(new SaveClickListener(this));
    }

    /**
     * Draws the whole relativeCropImage layout, with all its children, into a new ARGB_8888 bitmap
     * of its current size. For example, a layout of 1080×1500 px gives a bitmap of 1080×1500 px.
     * The layout must already be laid out: a width or height of 0 makes Bitmap.createBitmap throw.
     */
    final Bitmap captureCropLayout() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.relativeCropImage);
        Bitmap bitmap = Bitmap.createBitmap(relativeLayout.getWidth(), relativeLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        relativeLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Returns as soon as the task is started. The bitmap and this activity are passed to
     * SaveBitmapTask, which does the actual save.
     */
    void saveCroppedBitmap(Bitmap bitmap) {
        new SaveBitmapTask(this, this, bitmap).execute(new Void[0]);
    }

    /**
     * The PNG goes to <external storage>/DCIM/<app_name>/saved/<SaveSettings.fileName>.png. It
     * returns false only on FileNotFoundException or IOException; any other exception reaches the
     * caller.
     */
    public boolean saveBitmapToFile(String str, int i, Bitmap bitmap) {
        // Starts as true. Only the two catch blocks set it to false.
        boolean saved = true;
        String saveDirPath = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().toString())).append("/DCIM/").append(getApplicationContext().getResources().getString(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.string.app_name)).append("/").append("saved").append("/").toString();
        try {
            File saveDir = new File(saveDirPath);
            if (!saveDir.exists()) {
                // The result of mkdirs is not checked. If the folder still does not exist, opening
                // the FileOutputStream throws FileNotFoundException, and the method returns false.
                saveDir.mkdirs();
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The media-scanner intent is built first, but it is sent only after the write has
            // finished without an exception. The gallery is therefore only asked to index a file
            // that was fully written.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The name comes from SaveSettings.fileName on every call. Saving twice with the same
            // value overwrites the earlier PNG, because FileOutputStream truncates an existing
            // file.
            File imageFile = new File(saveDirPath, new StringBuilder(String.valueOf(SaveSettings.fileName)).append(".png").toString());
            intent.setData(Uri.fromFile(imageFile));
            imageFile.createNewFile();
            // The try-with-resources closes the stream even when compressing or writing throws.
            try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                // The whole PNG is encoded in memory and then written in a single write call. PNG
                // is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                fileOutputStream.write(byteArrayOutputStream.toByteArray());
            }
            sendBroadcast(intent);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            saved = false;
        } catch (IOException e2) {
            e2.printStackTrace();
            saved = false;
        }
        return saved;
    }

    protected void showStickerDialog() {
        // A new fullscreen dialog is made on every call, replacing the field, so the views looked
        // up below always belong to the newest dialog.
        stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        stickerDialog.setContentView(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.layout.dialog_sticker_portrait);
        stickerDialog.setCancelable(true);
        stickerDialog.setCanceledOnTouchOutside(true);

        try {
            if(SaveSettings.isOnline(getApplicationContext())) {
                stickerBannerAd = (AdView) stickerDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.bannerAds);
                AdRequest bannerAdRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").tagForChildDirectedTreatment(true).build();
                stickerBannerAd.loadAd(bannerAdRequest);
            } else {
                stickerBannerAd = (AdView) stickerDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.bannerAds);
                // Offline, the dialog banner gets height 0, so the sticker grid can use that
                // space.
                stickerBannerAd.getLayoutParams().height=0;
            }

        } catch (Exception e) {
        }
        stickerGrid = (GridView) stickerDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.gvSticker);
        stickerComicView = (ImageView) stickerDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.stickerComic);
        stickerLoveView = (ImageView) stickerDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.stickerLove);
        stickerFunnyView = (ImageView) stickerDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.stickerFunny);
        stickerFlowerView = (ImageView) stickerDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.stickerFlower);

        // The grid starts with StickerData.stickers. The adapter also gets this activity as its
        // callback, so a tapped sticker comes back to onStickerSelected.
        stickerAdapter = new StickerAdapter(this, cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.layout.item_sticker, StickerData.stickers, this);
        stickerGrid.setAdapter(stickerAdapter);

        // Each of the four category images gets its own listener, which is given this activity.
        stickerComicView.setOnClickListener(new PortraitFirstStickerSetListener(this));
        stickerLoveView.setOnClickListener(new PortraitSecondStickerSetListener(this));
        stickerFunnyView.setOnClickListener(new PortraitThirdStickerSetListener(this));
        stickerFlowerView.setOnClickListener(new PortraitFourthStickerSetListener(this));
        stickerDialog.show();

    }

    @SuppressLint("SimpleDateFormat")
    protected void showCropListDialog() {
        cropListDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // The transparent window background lets the dialog's own layout decide what shows behind
        // its content.
        cropListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cropListDialog.setContentView(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.layout.activity_view_creation3);

        try{
            if(SaveSettings.isOnline(getApplicationContext())) {
                cropBannerAd = (AdView) cropListDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.bannerAds);
                AdRequest bannerAdRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").tagForChildDirectedTreatment(true).build();
                cropBannerAd.loadAd(bannerAdRequest);
            } else {
                cropBannerAd = (AdView) cropListDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.bannerAds);
                cropBannerAd.getLayoutParams().height=0;
            }

        } catch (Exception e) {
        }
        cropImageItems = new ArrayList();
        // The pattern gives a short month name, a two-digit day, a 12-hour time and an AM/PM
        // marker. The result becomes the label of each listed file.
        dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");
        cropTitleText = (TextView) cropListDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.txtCropImage);
        cropTitleText.setText("Croped Images");
        // This lists DCIM/<app_name>/ itself, not the "saved" subfolder that saveBitmapToFile
        // writes to. Only files accepted by PortraitPngFilenameFilter are listed, in the order set by
        // CropFileComparator.
        String cropDirPath = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().toString())).append("/DCIM/").append(getApplicationContext().getResources().getString(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.string.app_name)).append("/").toString();
        File cropDir = new File(cropDirPath);
        // If the folder does not exist, cropImageItems stays empty and the empty message is shown
        // below.
        if (cropDir.exists()) {
            File[] listFiles = cropDir.listFiles(new PortraitPngFilenameFilter(this));
            Arrays.sort(listFiles, new CropFileComparator(this));
            for (int i = 0; i < listFiles.length; i++) {
                // Each SavedItem pairs the file's formatted last-modified time with its absolute
                // path, and the path is what the grid later loads from.
                cropImageItems.add(new SavedItem(dateFormat.format(new Date(listFiles[i].lastModified())), listFiles[i].getAbsolutePath()));
            }
        }
        cropImageGridView = (GridView) cropListDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.gvCropImage);
        TextView emptyMessageText = (TextView) cropListDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.txtCropImageMessage);
        // With one or more files, the grid gets a new adapter and a click listener. With none, the
        // grid is hidden and only the empty message is shown.
        if (cropImageItems.size() > 0) {
            emptyMessageText.setVisibility(View.GONE);
            cropImageAdapter = new CropImageAdapter(this, cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.layout.item_gridview, cropImageItems);
            cropImageGridView.setAdapter(cropImageAdapter);
            cropImageGridView.setOnItemClickListener(new ImageItemClickListener(this));
            cropImageAdapter.setItems(cropImageItems);
        } else {
            cropImageGridView.setVisibility(View.GONE);
            emptyMessageText.setVisibility(View.VISIBLE);
        }
        cropListDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 108 && intent != null) {
            try {
                effectScroll.setVisibility(View.GONE);
                cropPreview.setBackgroundDrawable(new BitmapDrawable(SaveSettings.backgroundBitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void toggleEchoPanel() {
        // Flips the effect strip between VISIBLE and GONE. A strip that is INVISIBLE counts as not
        // visible, so it is made VISIBLE.
        if (effectScroll.getVisibility() == View.VISIBLE) {
            effectScroll.setVisibility(View.GONE);
        } else {
            effectScroll.setVisibility(View.VISIBLE);
        }
        // The button lookup and listener setup run on every toggle, whether the strip opens or
        // closes. setOnClickListener replaces the old listener, so repeated toggles do not pile up
        // handlers.
        echoAlbumButton = (ImageButton) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.ibEchoAlbum);
        echoBackground1Button = (ImageButton) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.ibEchoBackground1);
        echoBackground2Button = (ImageButton) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.ibEchoBackground2);
        echoBackground3Button = (ImageButton) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.ibEchoBackground3);
        echoBackground4Button = (ImageButton) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.ibEchoBackground4);
        echoBackground5Button = (ImageButton) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.ibEchoBackground5);
        echoBackground6Button = (ImageButton) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.ibEchoBackground6);
        echoBackground7Button = (ImageButton) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.ibEchoBackground7);
        echoBackground8Button = (ImageButton) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.ibEchoBackground8);
        echoBackground9Button = (ImageButton) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.ibEchoBackground9);
        echoBackground10Button = (ImageButton) findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.ibEchoBackground10);
        echoAlbumButton.setOnClickListener(new PortraitGalleryClickListener(this));
        echoBackground1Button.setOnClickListener(new PortraitBackground1Listener(this));
        echoBackground2Button.setOnClickListener(new PortraitBackground2Listener(this));
        echoBackground3Button.setOnClickListener(new PortraitBackground3Listener(this));
        echoBackground4Button.setOnClickListener(new PortraitBackground4Listener(this));
        echoBackground5Button.setOnClickListener(new PortraitBackground5Listener(this));
        echoBackground6Button.setOnClickListener(new PortraitBackground6Listener(this));
        echoBackground7Button.setOnClickListener(new PortraitBackground7Listener(this));
        echoBackground8Button.setOnClickListener(new PortraitBackground8Listener(this));
        echoBackground9Button.setOnClickListener(new PortraitBackground9Listener(this));
        echoBackground10Button.setOnClickListener(new PortraitBackground10Listener(this));
    }

    protected void showTextDialog() {
        // A new dialog is made on every call, and all the text fields below are reassigned to its
        // views, so the callbacks always act on the newest text dialog.
        textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        textDialog.setContentView(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.layout.dialog_text_portrait);

        RelativeLayout rlTextDialog = (RelativeLayout) textDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.relativeTextDialog);

        // The dialog panel is half the stored screen height. For example, a
        // SaveSettings.screenHeight of 1920 gives a panel 960 px high.
        rlTextDialog.getLayoutParams().height = SaveSettings.screenHeight / 2;
        keyboardButton = (ImageView) textDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.ivTxtKeyboard);
        fontButton = (ImageView) textDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.ivTxtFont);
        colorButton = (ImageView) textDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.ivTxtColor);
        textColorBackgroundButton = (ImageView) textDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.ivTextColorBackground);
        alignButton = (ImageView) textDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.ivTextAlign);
        textSaveButton = (ImageView) textDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.ivTextSave);
        textEditor = (Views_EditText) textDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.mEditText);
        fontGrid = (GridView) textDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.gvTextDialog1);
        colorGrid = (GridView) textDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.gvTextDialog2);
        backgroundGrid = (GridView) textDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.gvTextDialog3);
        textOptionsLayout = (LinearLayout) textDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.linearTextDialog3);
        opacitySeekBar = (SeekBar) textDialog.findViewById(cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R.id.seekbarTextDialog);

        textEditor.setGravity(Gravity.CENTER);
        opacitySeekBar.setOnSeekBarChangeListener(new PortraitOpacitySeekListener(this));
        textSaveButton.setOnClickListener(new PortraitTextDoneListener(this));
        textColorBackgroundButton.setOnClickListener(new TextBackgroundTabListener(this));
        alignButton.setOnClickListener(new TextAlignListener(this));
        colorButton.setOnClickListener(new TextColorTabListener(this));
        fontButton.setOnClickListener(new FontTabListener(this));
        keyboardButton.setOnClickListener(new KeyboardToggleListener(this));

        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        textDialog.show();

    }

    @Override
    public void onTextColorSelected(int color) {
        // The special swatch colour opens the custom colour picker
        if (Color.parseColor("#123123") == color) {
            new AmbilWarnaDialog(this, Color.RED, true, new TextColorListener(this)).show();
        } else {
            // Any other swatch colour is applied straight to the editor text. The custom picker
            // passes its result to TextColorListener.
            textEditor.setTextColor(color);
        }
    }

    @Override
    public void onTextBackgroundSelected(int color) {
        // Two swatch colours are special. #f2f1f0 opens the custom picker, and #123123 clears the
        // text background to fully transparent.
        // The opacity bar is reset to full first, in every branch (its listener repaints the
        // background), so the transparent choice is not painted over.
        opacitySeekBar.setProgress(255);
        if (Color.parseColor("#f2f1f0") == color) {
            new AmbilWarnaDialog(this, Color.RED, true, new BackgroundColorListener(this)).show();
        } else if (Color.parseColor("#123123") == color) {
            backgroundColor = Color.TRANSPARENT;
            textEditor.setBackgroundColor(Color.TRANSPARENT);
        } else {
            // An ordinary swatch is stored in backgroundColor and painted on the editor at once.
            backgroundColor = color;
            textEditor.setBackgroundColor(color);
        }
    }

    @Override
    public void onFontSelected(Object obj) {
        // The selected object's string form is used as an asset path, such as
        // "fonts/font_type_face3.TTF". Typeface.createFromAsset throws if no asset matches that
        // exact path.
        textEditor.setTypeface(Typeface.createFromAsset(getAssets(), obj.toString()));
    }

    /**
     * Hides the keyboard through the view's window token, so the view must be attached to a window
     * when this is called.
     */
    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Has two cases. A view with a measured height of 0 or less is first measured, then laid out
     * at (0,0) at its measured size and drawn. A view that is already laid out is drawn at its
     * current size. For example, a laid-out view of 300×120 px gives a bitmap of 300×120 px. A
     * width or height of 0 makes createBitmap throw.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap;
        if (view.getMeasuredHeight() <= 0) {
            view.measure(-2, -2);
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(canvas);
        } else {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(canvas);
        }
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        // Each release is null-checked, because the crop-list adapter and the two dialog banners
        // exist only if their dialogs were opened.
        if (cropImageAdapter != null) {
            cropImageAdapter.release();
        }

        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (cropBannerAd!= null) {
            cropBannerAd.destroy();
        }
        if (stickerBannerAd != null) {
            stickerBannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onStickerSelected(int resId) {
        // The sticker resource is decoded again on every pick and added to the canvas. The sticker
        // dialog is then closed if it is still showing.
        cropImageView.addDrawable(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), resId)));
        if (stickerDialog.isShowing()) {
            stickerDialog.dismiss();
        }
    }

    /**
     * If no ad is loaded, nothing is shown. A load starts instead, so only a later call can show
     * the ad.
     */
    final void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitialAd();
        }
    }

    final void loadInterstitialAd() {
        // An ad that is already loaded is not replaced. This request has no test device, unlike
        // the banner requests above.
        if (!interstitialAd.isLoaded()) {
            AdRequest build = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
            interstitialAd.loadAd(build);
        }
    }

    @Override
    public void onPause() {
        // The banners are paused before super.onPause. In onResume they are resumed after
        // super.onResume, so they run only while the activity is in the foreground.
        if (bannerAdView != null) {
            bannerAdView.pause();
        }

        if (cropBannerAd!= null) {
            cropBannerAd.pause();
        }
        if (stickerBannerAd != null) {
            stickerBannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
        if (cropBannerAd!= null) {
            cropBannerAd.resume();
        }
        if (stickerBannerAd != null) {
            stickerBannerAd.resume();
        }
    }
}
