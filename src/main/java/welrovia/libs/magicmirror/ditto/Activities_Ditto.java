/*
 * Builds a collage screen in which one source image is shrunk to 90%, put into every image slot of
 * twenty switchable frame layouts, and shown over a chosen background. onCreate looks up the
 * views, decodes a demo image and fills all slots through refreshImages. selectBgs and
 * SetBackground then change which frame layout and which background are showing. onTouchEvent
 * feeds a ScaleGestureDetector and pans the echo layout while it is zoomed, and resetTransform
 * restores scale 1 and zero offset. onActivityResult swaps in a gallery background or an edited
 * source image read from static fields, and saveBitmap writes a PNG under DCIM and asks the media
 * scanner to index it.
 */
package welrovia.libs.magicmirror.ditto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;
import welrovia.libs.activitys.FeatherActivity;
import welrovia.libs.gallery.Activities_Gallery;
import welrovia.libs.save.SaveSettings;
import welrovia.libs.save.SaveHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Suppresses lint's API-level check for the whole class, which covers the View pivot, scale and
 * translation setters used on echoLayout; the annotations on setPivot, applyScale and
 * applyTranslation repeat the same suppression.
 */
@SuppressLint("NewApi")
public class Activities_Ditto extends Activity {

    // ======================== Layout hierarchy ========================
    RelativeLayout     echoLayout;
    ImageView          backgroundImage;

    /**
     * Twenty wrapper layouts, each holding one arrangement of image slots. initLayoutViews and
     * every case of selectBgs leave exactly one of them VISIBLE and the rest INVISIBLE. INVISIBLE
     * views still keep their place in the parent's layout, unlike GONE.
     */
    RelativeLayout     frame1Layout,  frame2Layout,  frame3Layout,  frame4Layout,  frame5Layout;
    RelativeLayout     frame6Layout,  frame7Layout,  frame8Layout,  frame9Layout,  frame10Layout;
    RelativeLayout     frame11Layout, frame12Layout, frame13Layout, frame14Layout, frame15Layout;
    /**
     * The First_17 to First_21 wrappers are chosen in order by the MirrorType1 to MirrorType5 ids
     * in selectBgs, and First_17 is the one shown when the screen opens.
     */
    RelativeLayout     first17Layout, first18Layout, first19Layout, first20Layout, first21Layout;

    // frame type 1 (4 slots)
    private ImageView frame1_1Image, frame1_2Image, frame1_3Image, frame1_4Image;
    // frame type 2 (3 slots)
    private ImageView frame2_1Image, frame2_2Image, frame2_3Image;
    // frame type 3 (3 slots)
    private ImageView frame3_1Image, frame3_2Image, frame3_3Image;
    // frame type 4 (3 slots)
    private ImageView frame4_1Image, frame4_2Image, frame4_3Image;
    // frame type 5 (4 slots)
    private ImageView frame5_1Image, frame5_2Image, frame5_3Image, frame5_4Image;
    // frame type 6 (3 slots)
    private ImageView frame6_1Image, frame6_2Image, frame6_3Image;
    // frame type 7 (4 slots)
    private ImageView frame7_1Image, frame7_2Image, frame7_3Image, frame7_4Image;
    // frame type 8 (5 slots)
    private ImageView frame8_1Image, frame8_2Image, frame8_3Image, frame8_4Image, frame8_5Image;
    // frame type 9 (1 slot)
    private ImageView frame9_1Image;
    // frame type 10 (2 slots)
    private ImageView frame10_1Image, frame10_2Image;
    // frame type 11 (5 slots)
    private ImageView frame11_1Image, frame11_2Image, frame11_3Image, frame11_4Image, frame11_5Image;
    // frame type 12 (5 slots)
    private ImageView frame12_1Image, frame12_2Image, frame12_3Image, frame12_4Image, frame12_5Image;
    // frame type 13 (2 slots)
    private ImageView frame13_1Image, frame13_2Image;
    // frame type 14 (5 slots)
    private ImageView frame14_1Image, frame14_2Image, frame14_3Image, frame14_4Image, frame14_5Image;
    // frame type 15 (3 slots)
    private ImageView frame15_1Image, frame15_2Image, frame15_3Image;

    // slots of the First_17 .. First_21 layouts
    private ImageView filter17_1Image, filter17_2Image, filter17_3Image, filter17_4Image, filter17_5Image, filter17_6Image;
    /**
     * Each slot field is looked up once by initLayoutViews and then written again on every
     * refreshImages call.
     */
    private ImageView filter18_1Image, filter18_2Image, filter18_3Image, filter18_4Image, filter18_5Image, filter18_6Image, filter18_7Image;
    private ImageView filter19_1Image, filter19_2Image, filter19_3Image, filter19_4Image, filter19_5Image, filter19_6Image, filter19_7Image, filter19_8Image;
    private ImageView filter20_1Image, filter20_2Image, filter20_3Image, filter20_4Image, filter20_5Image, filter20_6Image;
    private ImageView filter21_1Image, filter21_2Image, filter21_3Image, filter21_4Image, filter21_5Image;

    // ======================== Bitmaps ========================
    Bitmap sourceBitmap;   // original loaded from resource / editor result
    /**
     * Rebuilt from sourceBitmap by createScaledBitmap, so 1000 x 800 becomes 900 x 720; every slot
     * of every frame layout shows this bitmap or a tinted copy of it.
     */
    Bitmap scaledBitmap;   // 0.9x proportional scale
    Bitmap mirroredBitmap; // horizontal flip of scaledBitmap

    /**
     * Kept equal to the size of sourceBitmap. createScaledBitmap reads these fields rather than
     * the bitmap itself, so they must be updated before it is called, as onCreate and
     * onActivityResult do.
     */
    int sourceWidth, sourceHeight;
    /**
     * Display size in pixels, read once in onCreate from the resource display metrics.
     */
    int screenWidth, screenHeight;

    // ======================== Buttons ========================
    private ImageView saveButton;
    private ImageView mirrorButton;
    private ImageView flipButton;
    private ImageView backgroundButton;
    private ImageView cropButton;

    // ======================== Scroll views ========================
    HorizontalScrollView echoScroll;
    /**
     * Both scroll strips are set INVISIBLE in onCreate as soon as they are looked up.
     */
    HorizontalScrollView backgroundScroll;

    // ======================== Pinch-zoom / drag ========================
    float     scale = 1.0f;
    /**
     * Receives every touch event first in onTouchEvent; its listener is built with this activity.
     */
    private ScaleGestureDetector scaleDetector;
    /**
     * Offset in pixels applied to echoLayout by applyTranslation. It is created by resetTransform,
     * so it stays null until onCreate reaches that call. onTouchEvent writes its x and y in place
     * on each drag move.
     */
    private PointF    translation;
    /**
     * Stays null until a qualifying ACTION_DOWN, and is dropped again while the scale is 1 or
     * panLocked holds. Move events are ignored for panning while it is null.
     */
    private PointF    touchStart;
    /**
     * While true, onTouchEvent drops touchStart, so no pan happens. It is cleared by
     * resetTransform, or by onTouchEvent when a secondary pointer lifts while pinchEnded is also
     * true.
     */
    boolean           panLocked;
    /**
     * Only read together with panLocked: both must be true when a secondary pointer lifts for
     * onTouchEvent to set the pair back to false.
     */
    boolean           pinchEnded;

    // ======================== SharedPreferences ========================
    private InterstitialAd interstitialAd;
    private SharedPreferences prefs;
    /**
     * Obtained once in onCreate; edits made through it reach storage only after apply or commit is
     * called on it.
     */
    SharedPreferences.Editor prefsEditor;
    SaveHelper saver;

    // =========================================================================
    // Save helpers
    // =========================================================================

    /**
     * Kicks off a background save task for the given bitmap.
     */
    final void startSaving(Bitmap bm) {
        // Hands the bitmap to a SaveBitmapTask, passing this activity as both of its first two
        // arguments, and starts it with execute.
        new SaveBitmapTask(this, this, bm).execute();
    }

    /**
     * Saves a bitmap to /DCIM/{app_name}/saved/{name}.png.
     * Returns false on an I/O error.
     */
    public boolean saveBitmap(String unusedParam, int unusedFlag, Bitmap bitmap) {
        // Starts true and is cleared when the file can't be written.
        boolean saved = true;
        // Builds the directory from the external storage root, then DCIM, then the app_name
        // string, then saved, with a trailing slash. For an app name of Mirror the file lands in
        // root/DCIM/Mirror/saved/.
        String dirPath = Environment.getExternalStorageDirectory().toString()
                + "/DCIM/"
                + getApplicationContext().getResources().getString(R.string.app_name)
                + "/" + "saved" + "/";
        try {
            File dir = new File(dirPath);
            // mkdirs creates every missing parent in one call. If creation fails, that shows up
            // later as the FileNotFoundException from opening the output stream.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The whole PNG is compressed into memory first and then written to the file in one
            // call, so memory holds both the bitmap and its encoded bytes at the same time.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            FileOutputStream fileOut;

            // Prepared before the file is written but only sent after a successful write, because
            // any exception jumps past the broadcast to a catch.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The file name comes from the shared SaveSettings.fileName, so that name must be set
            // before this is called. A call made with the same name replaces the file.
            File imageFile = new File(dirPath, SaveSettings.fileName + ".png");
            // setData gives the scan request the file URI, so the scanner is told exactly which
            // file to index.
            scanIntent.setData(Uri.fromFile(imageFile));
            // createNewFile returns false and does nothing when the file already exists. The
            // FileOutputStream opened next truncates it either way, so old content is replaced.
            imageFile.createNewFile();
            // Opening the stream creates or truncates the file; from here on, the finally block
            // below makes sure it is closed.
            fileOut = new FileOutputStream(imageFile);
            try {
                // PNG is lossless, so the quality argument of 100 has no effect on the output. A
                // null bitmap here throws NullPointerException, which neither catch below handles.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                fileOut.write(stream.toByteArray());
            } finally {
                // Runs even when compress or write throws, so the file handle is released before
                // the exception reaches the catches below.
                fileOut.close();
            }
            // Asks the media scanner to index the new file so that gallery apps can list it.
            sendBroadcast(scanIntent);

        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException and is handled the same way: the
            // trace is printed and the result becomes false.
            e.printStackTrace();
            saved = false;
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        // true means the bytes were written and the scan broadcast was sent; false means an I/O
        // exception stopped the save partway.
        return saved;
    }

    // =========================================================================
    // Activity lifecycle
    // =========================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below. Each lookup searches this layout's view tree
        // and returns null for an id it lacks.
        setContentView(R.layout.activitys_ditto);

        // Opens a private preferences file and keeps one editor for it; nothing in onCreate writes
        // through that editor.
        prefs       = getSharedPreferences("myshare", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // loadAd dereferences interstitialAd directly, so the ad object must be created and given
        // its unit id and listener before that call.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
        interstitialAd.setAdListener(new AdLoadListener(this));
        // Starts fetching the first interstitial now, so a later showAd call can find it loaded.
        loadAd();

        // Screen dimensions
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // widthPixels and heightPixels are the current display size in pixels.
        screenWidth  = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // DittoZoomerView created but not added to layout
        new DittoZoomerView(getApplicationContext());

        // ---- Echo view scroll ----
        echoScroll = (HorizontalScrollView) findViewById(R.id.hscEchoView);
        echoScroll.setVisibility(View.INVISIBLE);

        // initLayoutViews must run before refreshImages, because refreshImages calls
        // setImageBitmap on every slot field and would throw a NullPointerException on any slot
        // still unassigned.
        initLayoutViews();

        // ---- Background scroll ----
        backgroundScroll = (HorizontalScrollView) findViewById(R.id.hscCropImage);
        backgroundScroll.setVisibility(View.INVISIBLE);

        // Load source image
        sourceBitmap  = BitmapFactory.decodeResource(getResources(), R.drawable.demo_image);
        // decodeResource scales the bitmap to the device density according to the drawable folder
        // it came from. These are therefore the decoded sizes and may differ from the image file's
        // own pixel size.
        sourceWidth   = sourceBitmap.getWidth();
        sourceHeight  = sourceBitmap.getHeight();
        // Needs sourceWidth and sourceHeight set first, because it reads those fields rather than
        // the bitmap's own size.
        scaledBitmap  = createScaledBitmap();

        // Plain ImageViews act as buttons. Their listeners are attached further down, once the
        // bitmaps and slots are ready.
        saveButton     = (ImageView) findViewById(R.id.ibEchoSave);
        flipButton     = (ImageView) findViewById(R.id.ibEchoFlip);
        mirrorButton   = (ImageView) findViewById(R.id.ibEchoMirror);
        backgroundButton = (ImageView) findViewById(R.id.ibEchoBackground);
        cropButton     = (ImageView) findViewById(R.id.ibEchoCropImage);

        // This is the view that zoom and pan act on: setPivot, applyScale and applyTranslation all
        // write to it.
        echoLayout = (RelativeLayout) findViewById(R.id.relativeEcho2);

        // Help button
        final ImageButton helpBtn = (ImageButton) findViewById(R.id.ibEchoHelp);
        // The listener receives the button itself as well as this activity.
        helpBtn.setOnClickListener(new HelpClickListener(this, helpBtn));

        // Computed from scaledBitmap, so it must follow createScaledBitmap. It has to be recomputed
        // whenever scaledBitmap is replaced, as onActivityResult does.
        mirroredBitmap = mirrorBitmap(scaledBitmap);

        // Fills all slots with scaledBitmap, plus the tinted copies for frame 11, so the first
        // layout on screen already shows the demo image.
        refreshImages();

        // Each of these listeners gets this activity as its only argument.
        saveButton.setOnClickListener(new SaveClickListener(this));
        mirrorButton.setOnClickListener(new MirrorClickListener(this));
        backgroundButton.setOnClickListener(new BackgroundClickListener(this));
        flipButton.setOnClickListener(new FlipClickListener(this));

        // Created before resetTransform but used only once touch events arrive, when onTouchEvent
        // passes it every event.
        scaleDetector = new ScaleGestureDetector(this, new ScaleListener(this));
        // This must come after echoLayout is assigned, since it sets pivot, scale and
        // translation on that layout. It also creates the translation point, which onTouchEvent
        // dereferences on every move.
        resetTransform();

        cropButton.setOnClickListener(new CropClickListener(this));
    }

    // =========================================================================
    // Touch / transform
    // =========================================================================

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passed every event before the pan logic, so any change to scale or to the lock flags
        // made while handling this event is seen by the checks below.
        scaleDetector.onTouchEvent(event);

        // Raw coordinates are relative to the screen, so they do not shift as echoLayout is scaled
        // or moved, which keeps the drag delta steady.
        float x = event.getRawX();
        float y = event.getRawY();

        // touchStart is only recorded on ACTION_DOWN while the layout is zoomed (scale not 1) and
        // panLocked is false; otherwise it is dropped.
        if (scale != 1f && !panLocked) {
            // A new down point restarts the drag, and translation becomes the offset from this
            // point rather than a sum with the previous drag. Down at 100,200 then a move to
            // 130,180 gives translation 30,-20. A later down at 300,300 and a move to 310,300
            // gives 10,0.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchStart = new PointF(x, y);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && touchStart != null) {
                // Writes into the shared translation point in place and pushes it to echoLayout at
                // once.
                translation.x = x - touchStart.x;
                translation.y = y - touchStart.y;
                applyTranslation();
            }
        } else {
            // At scale 1, or while panLocked holds, the start point is forgotten. A drag therefore
            // needs a fresh down after zooming or unlocking before it moves anything.
            touchStart = null;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && touchStart != null) {
            translation.x = x - touchStart.x;
            translation.y = y - touchStart.y;
            applyTranslation();
        }
        // getActionMasked strips the pointer index bits, so any non-primary finger lifting matches
        // ACTION_POINTER_UP. The unmasked getAction checks above still match down and move, since
        // those values carry no index bits.
        if (panLocked && pinchEnded && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // Both flags drop together, so the next down event at a zoomed scale can start a new
            // pan.
            pinchEnded = false;
            panLocked   = false;
        }
        // Returning true claims every event, so the activity reports each touch as handled
        // whichever branch ran.
        return true;
    }

    @SuppressLint("NewApi")
    private void setPivot(float px, float py) {
        // The pivot is the fixed point for setScaleX and setScaleY; resetTransform puts it at 0,0,
        // the top-left corner of echoLayout.
        echoLayout.setPivotX(px);
        echoLayout.setPivotY(py);
    }

    @SuppressLint("NewApi")
    final void applyScale() {
        // Uses the same factor on both axes, so the layout keeps its proportions. With the pivot
        // at 0,0 and scale 2, a point at 50,40 inside the layout is drawn at 100,80.
        echoLayout.setScaleX(scale);
        echoLayout.setScaleY(scale);
    }

    @SuppressLint("NewApi")
    private void applyTranslation() {
        // Translation is applied in the parent's coordinates, so an offset of 30 moves the layout
        // 30 screen pixels whatever its scale.
        echoLayout.setTranslationX(translation.x);
        echoLayout.setTranslationY(translation.y);
    }

    /**
     * Returns echoLayout to its untouched state: pivot at the top-left, scale 1, zero offset and
     * panning unlocked. Because scale is back to 1, the next touch also clears touchStart.
     * pinchEnded is left as it was.
     */
    private void resetTransform() {
        setPivot(0f, 0f);
        scale = 1f;
        applyScale();
        // Replaces the point with a new object rather than zeroing the old one; onTouchEvent reads
        // the field each time, so it picks up the new object.
        translation = new PointF(0f, 0f);
        applyTranslation();
        panLocked = false;
    }

    // =========================================================================
    // Gallery / image loading
    // =========================================================================

    public void openGallery(View v) {
        Intent intent = new Intent(this, Activities_Gallery.class);
        intent.setType("image/*");
        intent.putExtra("cropDialog", true);
        intent.putExtra("portLand", 2);
        // Request code 108 is the one onActivityResult matches to set the background from
        // SaveSettings.backgroundBitmap.
        startActivityForResult(intent, 108);
    }

    /**
     * Pushes the current scaledBitmap into every slot of all twenty layouts, hidden or not, so
     * switching layouts later needs no further image work. It then replaces frame 11 slots 2 to 5
     * with two freshly tinted copies. It must run after initLayoutViews and after scaledBitmap is
     * built, and again whenever scaledBitmap is replaced. Each call allocates two new full-size
     * bitmaps for the tints.
     */
    public void refreshImages() {
        // Frame type 1 — 4 normal copies
        frame1_1Image.setImageBitmap(scaledBitmap);
        frame1_2Image.setImageBitmap(scaledBitmap);
        frame1_3Image.setImageBitmap(scaledBitmap);
        frame1_4Image.setImageBitmap(scaledBitmap);

        // Frame type 2 — 3 normal copies
        frame2_1Image.setImageBitmap(scaledBitmap);
        frame2_2Image.setImageBitmap(scaledBitmap);
        frame2_3Image.setImageBitmap(scaledBitmap);

        // Frame type 3 — 3 normal copies
        frame3_1Image.setImageBitmap(scaledBitmap);
        frame3_2Image.setImageBitmap(scaledBitmap);
        frame3_3Image.setImageBitmap(scaledBitmap);

        // Frame type 4 — 3 normal copies
        frame4_1Image.setImageBitmap(scaledBitmap);
        frame4_2Image.setImageBitmap(scaledBitmap);
        frame4_3Image.setImageBitmap(scaledBitmap);

        // Frame type 5 — 4 normal copies
        frame5_1Image.setImageBitmap(scaledBitmap);
        frame5_2Image.setImageBitmap(scaledBitmap);
        frame5_3Image.setImageBitmap(scaledBitmap);
        frame5_4Image.setImageBitmap(scaledBitmap);

        // Frame type 6 — 3 normal copies
        frame6_1Image.setImageBitmap(scaledBitmap);
        frame6_2Image.setImageBitmap(scaledBitmap);
        frame6_3Image.setImageBitmap(scaledBitmap);

        // Frame type 7 — 4 normal copies
        frame7_1Image.setImageBitmap(scaledBitmap);
        frame7_2Image.setImageBitmap(scaledBitmap);
        frame7_3Image.setImageBitmap(scaledBitmap);
        frame7_4Image.setImageBitmap(scaledBitmap);

        // Frame type 8 — 5 normal copies
        frame8_1Image.setImageBitmap(scaledBitmap);
        frame8_2Image.setImageBitmap(scaledBitmap);
        frame8_3Image.setImageBitmap(scaledBitmap);
        frame8_4Image.setImageBitmap(scaledBitmap);
        frame8_5Image.setImageBitmap(scaledBitmap);

        // Frame type 9 — 1 normal copy
        frame9_1Image.setImageBitmap(scaledBitmap);

        // Frame type 10 — 2 normal copies
        frame10_1Image.setImageBitmap(scaledBitmap);
        frame10_2Image.setImageBitmap(scaledBitmap);

        // Frame type 11 — 5 slots: slot 1 normal, slots 2-5 tinted
        frame11_1Image.setImageBitmap(scaledBitmap);
        // Slots 2 to 5 are set here and then overwritten with tinted copies at the end of this
        // method.
        frame11_2Image.setImageBitmap(scaledBitmap);
        frame11_3Image.setImageBitmap(scaledBitmap);
        frame11_4Image.setImageBitmap(scaledBitmap);
        frame11_5Image.setImageBitmap(scaledBitmap);

        // Frame type 12 — 5 slots all normal
        frame12_1Image.setImageBitmap(scaledBitmap);
        frame12_2Image.setImageBitmap(scaledBitmap);
        frame12_3Image.setImageBitmap(scaledBitmap);
        frame12_4Image.setImageBitmap(scaledBitmap);
        frame12_5Image.setImageBitmap(scaledBitmap);

        // Frame type 13 — 2 normal copies
        frame13_1Image.setImageBitmap(scaledBitmap);
        frame13_2Image.setImageBitmap(scaledBitmap);

        // Frame type 14 — 5 slots all normal
        frame14_1Image.setImageBitmap(scaledBitmap);
        frame14_2Image.setImageBitmap(scaledBitmap);
        frame14_3Image.setImageBitmap(scaledBitmap);
        frame14_4Image.setImageBitmap(scaledBitmap);
        frame14_5Image.setImageBitmap(scaledBitmap);

        // Frame type 15 — 3 normal copies
        frame15_1Image.setImageBitmap(scaledBitmap);
        frame15_2Image.setImageBitmap(scaledBitmap);
        frame15_3Image.setImageBitmap(scaledBitmap);

        // First_17 layout — 6 slots normal
        filter17_1Image.setImageBitmap(scaledBitmap);
        filter17_2Image.setImageBitmap(scaledBitmap);
        filter17_3Image.setImageBitmap(scaledBitmap);
        filter17_4Image.setImageBitmap(scaledBitmap);
        filter17_5Image.setImageBitmap(scaledBitmap);
        filter17_6Image.setImageBitmap(scaledBitmap);

        // First_18 layout — 7 slots normal
        filter18_1Image.setImageBitmap(scaledBitmap);
        filter18_2Image.setImageBitmap(scaledBitmap);
        filter18_3Image.setImageBitmap(scaledBitmap);
        filter18_4Image.setImageBitmap(scaledBitmap);
        filter18_5Image.setImageBitmap(scaledBitmap);
        filter18_6Image.setImageBitmap(scaledBitmap);
        filter18_7Image.setImageBitmap(scaledBitmap);

        // First_19 layout — 8 slots normal
        filter19_1Image.setImageBitmap(scaledBitmap);
        filter19_2Image.setImageBitmap(scaledBitmap);
        filter19_3Image.setImageBitmap(scaledBitmap);
        filter19_4Image.setImageBitmap(scaledBitmap);
        filter19_5Image.setImageBitmap(scaledBitmap);
        filter19_6Image.setImageBitmap(scaledBitmap);
        filter19_7Image.setImageBitmap(scaledBitmap);
        filter19_8Image.setImageBitmap(scaledBitmap);

        // First_20 layout — 6 slots normal
        filter20_1Image.setImageBitmap(scaledBitmap);
        filter20_2Image.setImageBitmap(scaledBitmap);
        filter20_3Image.setImageBitmap(scaledBitmap);
        filter20_4Image.setImageBitmap(scaledBitmap);
        filter20_5Image.setImageBitmap(scaledBitmap);
        filter20_6Image.setImageBitmap(scaledBitmap);

        // First_21 layout — 5 slots normal
        filter21_1Image.setImageBitmap(scaledBitmap);
        filter21_2Image.setImageBitmap(scaledBitmap);
        filter21_3Image.setImageBitmap(scaledBitmap);
        filter21_4Image.setImageBitmap(scaledBitmap);
        filter21_5Image.setImageBitmap(scaledBitmap);

        // Type 11 slots: blue + orange tint variants
        int blueColor  = Color.parseColor("#4FC3F7");
        int orangeColor  = Color.parseColor("#FFA726");
        // Both tint helpers return new copies, so scaledBitmap itself stays unchanged for the
        // other slots.
        Bitmap blueBitmap = tintBitmap(scaledBitmap, blueColor);
        Bitmap orangeBitmap = tintBitmapAlt(scaledBitmap, orangeColor);
        // Slots 2 and 3 share one tinted bitmap object, and slots 4 and 5 share the other.
        frame11_2Image.setImageBitmap(blueBitmap);
        frame11_3Image.setImageBitmap(blueBitmap);
        frame11_4Image.setImageBitmap(orangeBitmap);
        frame11_5Image.setImageBitmap(orangeBitmap);
    }

    // =========================================================================
    // Initialise all layout references
    // =========================================================================

    public void initLayoutViews() {
        // Frame wrapper layouts
        frame1Layout  = (RelativeLayout) findViewById(R.id.frame1);
        // Every lookup depends on setContentView having loaded activitys_ditto. An id missing from
        // it yields null, and the first use of that field throws.
        frame2Layout  = (RelativeLayout) findViewById(R.id.frame2);
        frame3Layout  = (RelativeLayout) findViewById(R.id.frame3);
        frame4Layout  = (RelativeLayout) findViewById(R.id.frame4);
        frame5Layout  = (RelativeLayout) findViewById(R.id.frame5);
        frame6Layout  = (RelativeLayout) findViewById(R.id.frame6);
        frame7Layout  = (RelativeLayout) findViewById(R.id.frame7);
        frame8Layout  = (RelativeLayout) findViewById(R.id.frame8);
        frame9Layout  = (RelativeLayout) findViewById(R.id.frame9);
        frame10Layout = (RelativeLayout) findViewById(R.id.frame10);
        frame11Layout = (RelativeLayout) findViewById(R.id.frame11);
        frame12Layout = (RelativeLayout) findViewById(R.id.frame12);
        frame13Layout = (RelativeLayout) findViewById(R.id.frame13);
        frame14Layout = (RelativeLayout) findViewById(R.id.frame14);
        frame15Layout = (RelativeLayout) findViewById(R.id.frame15);
        first17Layout = (RelativeLayout) findViewById(R.id.First_17);
        first18Layout = (RelativeLayout) findViewById(R.id.First_18);
        first19Layout = (RelativeLayout) findViewById(R.id.First_19);
        first20Layout = (RelativeLayout) findViewById(R.id.First_20);
        first21Layout = (RelativeLayout) findViewById(R.id.First_21);

        // Default: all hidden except first17
        frame1Layout.setVisibility(View.INVISIBLE);
        // Same visibility pattern as the MirrorType1 case of selectBgs, so the screen opens as if
        // that choice had been made.
        frame2Layout.setVisibility(View.INVISIBLE);
        frame3Layout.setVisibility(View.INVISIBLE);
        frame4Layout.setVisibility(View.INVISIBLE);
        frame5Layout.setVisibility(View.INVISIBLE);
        frame6Layout.setVisibility(View.INVISIBLE);
        frame7Layout.setVisibility(View.INVISIBLE);
        frame8Layout.setVisibility(View.INVISIBLE);
        frame9Layout.setVisibility(View.INVISIBLE);
        frame10Layout.setVisibility(View.INVISIBLE);
        frame11Layout.setVisibility(View.INVISIBLE);
        frame12Layout.setVisibility(View.INVISIBLE);
        frame13Layout.setVisibility(View.INVISIBLE);
        frame14Layout.setVisibility(View.INVISIBLE);
        frame15Layout.setVisibility(View.INVISIBLE);
        first17Layout.setVisibility(View.VISIBLE);
        first18Layout.setVisibility(View.INVISIBLE);
        first19Layout.setVisibility(View.INVISIBLE);
        first20Layout.setVisibility(View.INVISIBLE);
        first21Layout.setVisibility(View.INVISIBLE);

        // Background
        backgroundImage = (ImageView) findViewById(R.id.imgEcho1);
        // Matches what the ibEchoBackground1 case of SetBackground sets, so the first background
        // choice is the one showing at start.
        backgroundImage.setImageResource(R.drawable.image_big_echo_1);

        // Frame image slots
        // Frame 1 (4 slots)
        frame1_1Image = (ImageView) findViewById(R.id.frame1_1);
        // The slot lookups below only store references; refreshImages fills them with bitmaps
        // afterwards.
        frame1_2Image = (ImageView) findViewById(R.id.frame1_2);
        frame1_3Image = (ImageView) findViewById(R.id.frame1_3);
        frame1_4Image = (ImageView) findViewById(R.id.frame1_4);

        // Frame 2 (3 slots)
        frame2_1Image = (ImageView) findViewById(R.id.frame2_1);
        frame2_2Image = (ImageView) findViewById(R.id.frame2_2);
        frame2_3Image = (ImageView) findViewById(R.id.frame2_3);

        // Frame 3 (3 slots)
        frame3_1Image = (ImageView) findViewById(R.id.frame3_1);
        frame3_2Image = (ImageView) findViewById(R.id.frame3_2);
        frame3_3Image = (ImageView) findViewById(R.id.frame3_3);

        // Frame 4 (3 slots)
        frame4_1Image = (ImageView) findViewById(R.id.frame4_1);
        frame4_2Image = (ImageView) findViewById(R.id.frame4_2);
        frame4_3Image = (ImageView) findViewById(R.id.frame4_3);

        // Frame 5 (4 slots)
        frame5_1Image = (ImageView) findViewById(R.id.frame5_1);
        frame5_2Image = (ImageView) findViewById(R.id.frame5_2);
        frame5_3Image = (ImageView) findViewById(R.id.frame5_3);
        frame5_4Image = (ImageView) findViewById(R.id.frame5_4);

        // Frame 6 (3 slots)
        frame6_1Image = (ImageView) findViewById(R.id.frame6_1);
        frame6_2Image = (ImageView) findViewById(R.id.frame6_2);
        frame6_3Image = (ImageView) findViewById(R.id.frame6_3);

        // Frame 7 (4 slots)
        frame7_1Image = (ImageView) findViewById(R.id.frame7_1);
        frame7_2Image = (ImageView) findViewById(R.id.frame7_2);
        frame7_3Image = (ImageView) findViewById(R.id.frame7_3);
        frame7_4Image = (ImageView) findViewById(R.id.frame7_4);

        // Frame 8 (5 slots)
        frame8_1Image = (ImageView) findViewById(R.id.frame8_1);
        frame8_2Image = (ImageView) findViewById(R.id.frame8_2);
        frame8_3Image = (ImageView) findViewById(R.id.frame8_3);
        frame8_4Image = (ImageView) findViewById(R.id.frame8_4);
        frame8_5Image = (ImageView) findViewById(R.id.frame8_5);

        // Frame 9 (1 slot)
        frame9_1Image = (ImageView) findViewById(R.id.frame9_1);

        // Frame 10 (2 slots)
        frame10_1Image = (ImageView) findViewById(R.id.frame10_1);
        frame10_2Image = (ImageView) findViewById(R.id.frame10_2);

        // Frame 11 (5 slots)
        frame11_1Image = (ImageView) findViewById(R.id.frame11_1);
        frame11_2Image = (ImageView) findViewById(R.id.frame11_2);
        frame11_3Image = (ImageView) findViewById(R.id.frame11_3);
        frame11_4Image = (ImageView) findViewById(R.id.frame11_4);
        frame11_5Image = (ImageView) findViewById(R.id.frame11_5);

        // Frame 12 (5 slots)
        frame12_1Image = (ImageView) findViewById(R.id.frame12_1);
        frame12_2Image = (ImageView) findViewById(R.id.frame12_2);
        frame12_3Image = (ImageView) findViewById(R.id.frame12_3);
        frame12_4Image = (ImageView) findViewById(R.id.frame12_4);
        frame12_5Image = (ImageView) findViewById(R.id.frame12_5);

        // Frame 13 (2 slots)
        frame13_1Image = (ImageView) findViewById(R.id.frame13_1);
        frame13_2Image = (ImageView) findViewById(R.id.frame13_2);

        // Frame 14 (5 slots)
        frame14_1Image = (ImageView) findViewById(R.id.frame14_1);
        frame14_2Image = (ImageView) findViewById(R.id.frame14_2);
        frame14_3Image = (ImageView) findViewById(R.id.frame14_3);
        frame14_4Image = (ImageView) findViewById(R.id.frame14_4);
        frame14_5Image = (ImageView) findViewById(R.id.frame14_5);

        // Frame 15 (3 slots)
        frame15_1Image = (ImageView) findViewById(R.id.frame15_1);
        frame15_2Image = (ImageView) findViewById(R.id.frame15_2);
        frame15_3Image = (ImageView) findViewById(R.id.frame15_3);

        // First_17 layout (6 slots)
        filter17_1Image = (ImageView) findViewById(R.id.imagef17_1);
        filter17_2Image = (ImageView) findViewById(R.id.imagef17_2);
        filter17_3Image = (ImageView) findViewById(R.id.imagef17_3);
        filter17_4Image = (ImageView) findViewById(R.id.imagef17_4);
        filter17_5Image = (ImageView) findViewById(R.id.imagef17_5);
        filter17_6Image = (ImageView) findViewById(R.id.imagef17_6);

        // First_18 layout (7 slots)
        filter18_1Image = (ImageView) findViewById(R.id.imagef18_1);
        filter18_2Image = (ImageView) findViewById(R.id.imagef18_2);
        filter18_3Image = (ImageView) findViewById(R.id.imagef18_3);
        filter18_4Image = (ImageView) findViewById(R.id.imagef18_4);
        filter18_5Image = (ImageView) findViewById(R.id.imagef18_5);
        filter18_6Image = (ImageView) findViewById(R.id.imagef18_6);
        filter18_7Image = (ImageView) findViewById(R.id.imagef18_7);

        // First_19 layout (8 slots)
        filter19_1Image = (ImageView) findViewById(R.id.imagef19_1);
        filter19_2Image = (ImageView) findViewById(R.id.imagef19_2);
        filter19_3Image = (ImageView) findViewById(R.id.imagef19_3);
        filter19_4Image = (ImageView) findViewById(R.id.imagef19_4);
        filter19_5Image = (ImageView) findViewById(R.id.imagef19_5);
        filter19_6Image = (ImageView) findViewById(R.id.imagef19_6);
        filter19_7Image = (ImageView) findViewById(R.id.imagef19_7);
        filter19_8Image = (ImageView) findViewById(R.id.imagef19_8);

        // First_20 layout (6 slots)
        filter20_1Image = (ImageView) findViewById(R.id.imagef20_1);
        filter20_2Image = (ImageView) findViewById(R.id.imagef20_2);
        filter20_3Image = (ImageView) findViewById(R.id.imagef20_3);
        filter20_4Image = (ImageView) findViewById(R.id.imagef20_4);
        filter20_5Image = (ImageView) findViewById(R.id.imagef20_5);
        filter20_6Image = (ImageView) findViewById(R.id.imagef20_6);

        // First_21 layout (5 slots)
        filter21_1Image = (ImageView) findViewById(R.id.imagef21_1);
        filter21_2Image = (ImageView) findViewById(R.id.imagef21_2);
        filter21_3Image = (ImageView) findViewById(R.id.imagef21_3);
        filter21_4Image = (ImageView) findViewById(R.id.imagef21_4);
        filter21_5Image = (ImageView) findViewById(R.id.imagef21_5);
    }

    // =========================================================================
    // Capture layout as bitmap
    // =========================================================================

    final Bitmap captureEchoLayout() {
        // Draws the relativeEcho1 layout, not echoLayout, into a new bitmap the same size as that
        // layout.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeEcho1);
        // ARGB_8888 keeps alpha and uses four bytes per pixel, so a 1080 x 1440 layout needs about
        // 6.2 MB. A layout that has not been measured yet has width or height 0, and createBitmap
        // throws IllegalArgumentException for that.
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the layout's background and its children onto the canvas; any INVISIBLE
        // child is skipped.
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }

    // =========================================================================
    // Background selector
    // =========================================================================

    public void SetBackground(View v) {
        // Picks the drawable by the id of the view passed in. Ten ids map one to one onto the ten
        // background drawables, and any other id falls to default and leaves the background
        // unchanged.
        switch (v.getId()) {
            case R.id.ibEchoBackground1:  backgroundImage.setImageResource(R.drawable.image_big_echo_1); break;
            case R.id.ibEchoBackground2:  backgroundImage.setImageResource(R.drawable.image_big_echo_2); break;
            case R.id.ibEchoBackground3:  backgroundImage.setImageResource(R.drawable.image_big_echo_3); break;
            case R.id.ibEchoBackground4:  backgroundImage.setImageResource(R.drawable.image_big_echo_4); break;
            case R.id.ibEchoBackground5:  backgroundImage.setImageResource(R.drawable.image_big_echo_5); break;
            case R.id.ibEchoBackground6:  backgroundImage.setImageResource(R.drawable.image_big_echo_6); break;
            case R.id.ibEchoBackground7:  backgroundImage.setImageResource(R.drawable.image_big_echo_7); break;
            case R.id.ibEchoBackground8:  backgroundImage.setImageResource(R.drawable.image_big_echo_8); break;
            case R.id.ibEchoBackground9:  backgroundImage.setImageResource(R.drawable.image_big_echo_9); break;
            case R.id.ibEchoBackground10: backgroundImage.setImageResource(R.drawable.image_big_echo_10); break;
            default: break;
        }
    }

    // =========================================================================
    // Frame type selector — shows the correct frame layout variant
    // =========================================================================

    public void selectBgs(View v) {
        // Hides every frame layout then reveals the matching one
        switch (v.getId()) {

            // ---- First_17 .. First_21 layouts ----
            case R.id.ibEchoMirrorType1:
                // Every case writes all twenty layouts and sets exactly one of them VISIBLE, so
                // the result does not depend on which layout was showing before.
                frame1Layout.setVisibility(View.INVISIBLE);  frame2Layout.setVisibility(View.INVISIBLE);
                frame3Layout.setVisibility(View.INVISIBLE);  frame4Layout.setVisibility(View.INVISIBLE);
                frame5Layout.setVisibility(View.INVISIBLE);  frame6Layout.setVisibility(View.INVISIBLE);
                frame7Layout.setVisibility(View.INVISIBLE);  frame8Layout.setVisibility(View.INVISIBLE);
                frame9Layout.setVisibility(View.INVISIBLE);  frame10Layout.setVisibility(View.INVISIBLE);
                frame11Layout.setVisibility(View.INVISIBLE); frame12Layout.setVisibility(View.INVISIBLE);
                frame13Layout.setVisibility(View.INVISIBLE); frame14Layout.setVisibility(View.INVISIBLE);
                frame15Layout.setVisibility(View.INVISIBLE); first17Layout.setVisibility(View.VISIBLE);
                first18Layout.setVisibility(View.INVISIBLE); first19Layout.setVisibility(View.INVISIBLE);
                first20Layout.setVisibility(View.INVISIBLE); first21Layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.ibEchoMirrorType2:
                frame1Layout.setVisibility(View.INVISIBLE);  frame2Layout.setVisibility(View.INVISIBLE);
                frame3Layout.setVisibility(View.INVISIBLE);  frame4Layout.setVisibility(View.INVISIBLE);
                frame5Layout.setVisibility(View.INVISIBLE);  frame6Layout.setVisibility(View.INVISIBLE);
                frame7Layout.setVisibility(View.INVISIBLE);  frame8Layout.setVisibility(View.INVISIBLE);
                frame9Layout.setVisibility(View.INVISIBLE);  frame10Layout.setVisibility(View.INVISIBLE);
                frame11Layout.setVisibility(View.INVISIBLE); frame12Layout.setVisibility(View.INVISIBLE);
                frame13Layout.setVisibility(View.INVISIBLE); frame14Layout.setVisibility(View.INVISIBLE);
                frame15Layout.setVisibility(View.INVISIBLE); first17Layout.setVisibility(View.INVISIBLE);
                first18Layout.setVisibility(View.VISIBLE);   first19Layout.setVisibility(View.INVISIBLE);
                first20Layout.setVisibility(View.INVISIBLE); first21Layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.ibEchoMirrorType3:
                frame1Layout.setVisibility(View.INVISIBLE);  frame2Layout.setVisibility(View.INVISIBLE);
                frame3Layout.setVisibility(View.INVISIBLE);  frame4Layout.setVisibility(View.INVISIBLE);
                frame5Layout.setVisibility(View.INVISIBLE);  frame6Layout.setVisibility(View.INVISIBLE);
                frame7Layout.setVisibility(View.INVISIBLE);  frame8Layout.setVisibility(View.INVISIBLE);
                frame9Layout.setVisibility(View.INVISIBLE);  frame10Layout.setVisibility(View.INVISIBLE);
                frame11Layout.setVisibility(View.INVISIBLE); frame12Layout.setVisibility(View.INVISIBLE);
                frame13Layout.setVisibility(View.INVISIBLE); frame14Layout.setVisibility(View.INVISIBLE);
                frame15Layout.setVisibility(View.INVISIBLE); first17Layout.setVisibility(View.INVISIBLE);
                first18Layout.setVisibility(View.INVISIBLE); first19Layout.setVisibility(View.VISIBLE);
                first20Layout.setVisibility(View.INVISIBLE); first21Layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.ibEchoMirrorType4:
                frame1Layout.setVisibility(View.INVISIBLE);  frame2Layout.setVisibility(View.INVISIBLE);
                frame3Layout.setVisibility(View.INVISIBLE);  frame4Layout.setVisibility(View.INVISIBLE);
                frame5Layout.setVisibility(View.INVISIBLE);  frame6Layout.setVisibility(View.INVISIBLE);
                frame7Layout.setVisibility(View.INVISIBLE);  frame8Layout.setVisibility(View.INVISIBLE);
                frame9Layout.setVisibility(View.INVISIBLE);  frame10Layout.setVisibility(View.INVISIBLE);
                frame11Layout.setVisibility(View.INVISIBLE); frame12Layout.setVisibility(View.INVISIBLE);
                frame13Layout.setVisibility(View.INVISIBLE); frame14Layout.setVisibility(View.INVISIBLE);
                frame15Layout.setVisibility(View.INVISIBLE); first17Layout.setVisibility(View.INVISIBLE);
                first18Layout.setVisibility(View.INVISIBLE); first19Layout.setVisibility(View.INVISIBLE);
                first20Layout.setVisibility(View.VISIBLE);   first21Layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.ibEchoMirrorType5:
                frame1Layout.setVisibility(View.INVISIBLE);  frame2Layout.setVisibility(View.INVISIBLE);
                frame3Layout.setVisibility(View.INVISIBLE);  frame4Layout.setVisibility(View.INVISIBLE);
                frame5Layout.setVisibility(View.INVISIBLE);  frame6Layout.setVisibility(View.INVISIBLE);
                frame7Layout.setVisibility(View.INVISIBLE);  frame8Layout.setVisibility(View.INVISIBLE);
                frame9Layout.setVisibility(View.INVISIBLE);  frame10Layout.setVisibility(View.INVISIBLE);
                frame11Layout.setVisibility(View.INVISIBLE); frame12Layout.setVisibility(View.INVISIBLE);
                frame13Layout.setVisibility(View.INVISIBLE); frame14Layout.setVisibility(View.INVISIBLE);
                frame15Layout.setVisibility(View.INVISIBLE); first17Layout.setVisibility(View.INVISIBLE);
                first18Layout.setVisibility(View.INVISIBLE); first19Layout.setVisibility(View.INVISIBLE);
                first20Layout.setVisibility(View.INVISIBLE); first21Layout.setVisibility(View.VISIBLE);
                break;

            // ---- frame1 .. frame15 layouts ----
            case R.id.ibEchoMirrorType6:
                // frame1 — 4 slots
                frame1Layout.setVisibility(View.VISIBLE);    frame2Layout.setVisibility(View.INVISIBLE);
                // MirrorType6 to MirrorType15 map in order onto frame1 to frame10, and
                // MirrorType17 to MirrorType21 map onto frame11 to frame15; the ids pass from 15
                // straight to 17.
                frame3Layout.setVisibility(View.INVISIBLE);  frame4Layout.setVisibility(View.INVISIBLE);
                frame5Layout.setVisibility(View.INVISIBLE);  frame6Layout.setVisibility(View.INVISIBLE);
                frame7Layout.setVisibility(View.INVISIBLE);  frame8Layout.setVisibility(View.INVISIBLE);
                frame9Layout.setVisibility(View.INVISIBLE);  frame10Layout.setVisibility(View.INVISIBLE);
                frame11Layout.setVisibility(View.INVISIBLE); frame12Layout.setVisibility(View.INVISIBLE);
                frame13Layout.setVisibility(View.INVISIBLE); frame14Layout.setVisibility(View.INVISIBLE);
                frame15Layout.setVisibility(View.INVISIBLE); first17Layout.setVisibility(View.INVISIBLE);
                first18Layout.setVisibility(View.INVISIBLE); first19Layout.setVisibility(View.INVISIBLE);
                first20Layout.setVisibility(View.INVISIBLE); first21Layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.ibEchoMirrorType7:
                // frame2 — 3 slots
                frame1Layout.setVisibility(View.INVISIBLE);  frame2Layout.setVisibility(View.VISIBLE);
                frame3Layout.setVisibility(View.INVISIBLE);  frame4Layout.setVisibility(View.INVISIBLE);
                frame5Layout.setVisibility(View.INVISIBLE);  frame6Layout.setVisibility(View.INVISIBLE);
                frame7Layout.setVisibility(View.INVISIBLE);  frame8Layout.setVisibility(View.INVISIBLE);
                frame9Layout.setVisibility(View.INVISIBLE);  frame10Layout.setVisibility(View.INVISIBLE);
                frame11Layout.setVisibility(View.INVISIBLE); frame12Layout.setVisibility(View.INVISIBLE);
                frame13Layout.setVisibility(View.INVISIBLE); frame14Layout.setVisibility(View.INVISIBLE);
                frame15Layout.setVisibility(View.INVISIBLE); first17Layout.setVisibility(View.INVISIBLE);
                first18Layout.setVisibility(View.INVISIBLE); first19Layout.setVisibility(View.INVISIBLE);
                first20Layout.setVisibility(View.INVISIBLE); first21Layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.ibEchoMirrorType8:
                // frame3 — 3 slots
                frame1Layout.setVisibility(View.INVISIBLE);  frame2Layout.setVisibility(View.INVISIBLE);
                frame3Layout.setVisibility(View.VISIBLE);    frame4Layout.setVisibility(View.INVISIBLE);
                frame5Layout.setVisibility(View.INVISIBLE);  frame6Layout.setVisibility(View.INVISIBLE);
                frame7Layout.setVisibility(View.INVISIBLE);  frame8Layout.setVisibility(View.INVISIBLE);
                frame9Layout.setVisibility(View.INVISIBLE);  frame10Layout.setVisibility(View.INVISIBLE);
                frame11Layout.setVisibility(View.INVISIBLE); frame12Layout.setVisibility(View.INVISIBLE);
                frame13Layout.setVisibility(View.INVISIBLE); frame14Layout.setVisibility(View.INVISIBLE);
                frame15Layout.setVisibility(View.INVISIBLE); first17Layout.setVisibility(View.INVISIBLE);
                first18Layout.setVisibility(View.INVISIBLE); first19Layout.setVisibility(View.INVISIBLE);
                first20Layout.setVisibility(View.INVISIBLE); first21Layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.ibEchoMirrorType9:
                // frame4 — 3 slots
                frame1Layout.setVisibility(View.INVISIBLE);  frame2Layout.setVisibility(View.INVISIBLE);
                frame3Layout.setVisibility(View.INVISIBLE);  frame4Layout.setVisibility(View.VISIBLE);
                frame5Layout.setVisibility(View.INVISIBLE);  frame6Layout.setVisibility(View.INVISIBLE);
                frame7Layout.setVisibility(View.INVISIBLE);  frame8Layout.setVisibility(View.INVISIBLE);
                frame9Layout.setVisibility(View.INVISIBLE);  frame10Layout.setVisibility(View.INVISIBLE);
                frame11Layout.setVisibility(View.INVISIBLE); frame12Layout.setVisibility(View.INVISIBLE);
                frame13Layout.setVisibility(View.INVISIBLE); frame14Layout.setVisibility(View.INVISIBLE);
                frame15Layout.setVisibility(View.INVISIBLE); first17Layout.setVisibility(View.INVISIBLE);
                first18Layout.setVisibility(View.INVISIBLE); first19Layout.setVisibility(View.INVISIBLE);
                first20Layout.setVisibility(View.INVISIBLE); first21Layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.ibEchoMirrorType10:
                // frame5 — 4 slots
                frame1Layout.setVisibility(View.INVISIBLE);  frame2Layout.setVisibility(View.INVISIBLE);
                frame3Layout.setVisibility(View.INVISIBLE);  frame4Layout.setVisibility(View.INVISIBLE);
                frame5Layout.setVisibility(View.VISIBLE);    frame6Layout.setVisibility(View.INVISIBLE);
                frame7Layout.setVisibility(View.INVISIBLE);  frame8Layout.setVisibility(View.INVISIBLE);
                frame9Layout.setVisibility(View.INVISIBLE);  frame10Layout.setVisibility(View.INVISIBLE);
                frame11Layout.setVisibility(View.INVISIBLE); frame12Layout.setVisibility(View.INVISIBLE);
                frame13Layout.setVisibility(View.INVISIBLE); frame14Layout.setVisibility(View.INVISIBLE);
                frame15Layout.setVisibility(View.INVISIBLE); first17Layout.setVisibility(View.INVISIBLE);
                first18Layout.setVisibility(View.INVISIBLE); first19Layout.setVisibility(View.INVISIBLE);
                first20Layout.setVisibility(View.INVISIBLE); first21Layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.ibEchoMirrorType11:
                // frame6 — 3 slots
                frame1Layout.setVisibility(View.INVISIBLE);  frame2Layout.setVisibility(View.INVISIBLE);
                frame3Layout.setVisibility(View.INVISIBLE);  frame4Layout.setVisibility(View.INVISIBLE);
                frame5Layout.setVisibility(View.INVISIBLE);  frame6Layout.setVisibility(View.VISIBLE);
                frame7Layout.setVisibility(View.INVISIBLE);  frame8Layout.setVisibility(View.INVISIBLE);
                frame9Layout.setVisibility(View.INVISIBLE);  frame10Layout.setVisibility(View.INVISIBLE);
                frame11Layout.setVisibility(View.INVISIBLE); frame12Layout.setVisibility(View.INVISIBLE);
                frame13Layout.setVisibility(View.INVISIBLE); frame14Layout.setVisibility(View.INVISIBLE);
                frame15Layout.setVisibility(View.INVISIBLE); first17Layout.setVisibility(View.INVISIBLE);
                first18Layout.setVisibility(View.INVISIBLE); first19Layout.setVisibility(View.INVISIBLE);
                first20Layout.setVisibility(View.INVISIBLE); first21Layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.ibEchoMirrorType12:
                // frame7 — 4 slots
                frame1Layout.setVisibility(View.INVISIBLE);  frame2Layout.setVisibility(View.INVISIBLE);
                frame3Layout.setVisibility(View.INVISIBLE);  frame4Layout.setVisibility(View.INVISIBLE);
                frame5Layout.setVisibility(View.INVISIBLE);  frame6Layout.setVisibility(View.INVISIBLE);
                frame7Layout.setVisibility(View.VISIBLE);    frame8Layout.setVisibility(View.INVISIBLE);
                frame9Layout.setVisibility(View.INVISIBLE);  frame10Layout.setVisibility(View.INVISIBLE);
                frame11Layout.setVisibility(View.INVISIBLE); frame12Layout.setVisibility(View.INVISIBLE);
                frame13Layout.setVisibility(View.INVISIBLE); frame14Layout.setVisibility(View.INVISIBLE);
                frame15Layout.setVisibility(View.INVISIBLE); first17Layout.setVisibility(View.INVISIBLE);
                first18Layout.setVisibility(View.INVISIBLE); first19Layout.setVisibility(View.INVISIBLE);
                first20Layout.setVisibility(View.INVISIBLE); first21Layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.ibEchoMirrorType13:
                // frame8 — 5 slots
                frame1Layout.setVisibility(View.INVISIBLE);  frame2Layout.setVisibility(View.INVISIBLE);
                frame3Layout.setVisibility(View.INVISIBLE);  frame4Layout.setVisibility(View.INVISIBLE);
                frame5Layout.setVisibility(View.INVISIBLE);  frame6Layout.setVisibility(View.INVISIBLE);
                frame7Layout.setVisibility(View.INVISIBLE);  frame8Layout.setVisibility(View.VISIBLE);
                frame9Layout.setVisibility(View.INVISIBLE);  frame10Layout.setVisibility(View.INVISIBLE);
                frame11Layout.setVisibility(View.INVISIBLE); frame12Layout.setVisibility(View.INVISIBLE);
                frame13Layout.setVisibility(View.INVISIBLE); frame14Layout.setVisibility(View.INVISIBLE);
                frame15Layout.setVisibility(View.INVISIBLE); first17Layout.setVisibility(View.INVISIBLE);
                first18Layout.setVisibility(View.INVISIBLE); first19Layout.setVisibility(View.INVISIBLE);
                first20Layout.setVisibility(View.INVISIBLE); first21Layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.ibEchoMirrorType14:
                // frame9 — 1 slot
                frame1Layout.setVisibility(View.INVISIBLE);  frame2Layout.setVisibility(View.INVISIBLE);
                frame3Layout.setVisibility(View.INVISIBLE);  frame4Layout.setVisibility(View.INVISIBLE);
                frame5Layout.setVisibility(View.INVISIBLE);  frame6Layout.setVisibility(View.INVISIBLE);
                frame7Layout.setVisibility(View.INVISIBLE);  frame8Layout.setVisibility(View.INVISIBLE);
                frame9Layout.setVisibility(View.VISIBLE);    frame10Layout.setVisibility(View.INVISIBLE);
                frame11Layout.setVisibility(View.INVISIBLE); frame12Layout.setVisibility(View.INVISIBLE);
                frame13Layout.setVisibility(View.INVISIBLE); frame14Layout.setVisibility(View.INVISIBLE);
                frame15Layout.setVisibility(View.INVISIBLE); first17Layout.setVisibility(View.INVISIBLE);
                first18Layout.setVisibility(View.INVISIBLE); first19Layout.setVisibility(View.INVISIBLE);
                first20Layout.setVisibility(View.INVISIBLE); first21Layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.ibEchoMirrorType15:
                // frame10 — 2 slots
                frame1Layout.setVisibility(View.INVISIBLE);  frame2Layout.setVisibility(View.INVISIBLE);
                frame3Layout.setVisibility(View.INVISIBLE);  frame4Layout.setVisibility(View.INVISIBLE);
                frame5Layout.setVisibility(View.INVISIBLE);  frame6Layout.setVisibility(View.INVISIBLE);
                frame7Layout.setVisibility(View.INVISIBLE);  frame8Layout.setVisibility(View.INVISIBLE);
                frame9Layout.setVisibility(View.INVISIBLE);  frame10Layout.setVisibility(View.VISIBLE);
                frame11Layout.setVisibility(View.INVISIBLE); frame12Layout.setVisibility(View.INVISIBLE);
                frame13Layout.setVisibility(View.INVISIBLE); frame14Layout.setVisibility(View.INVISIBLE);
                frame15Layout.setVisibility(View.INVISIBLE); first17Layout.setVisibility(View.INVISIBLE);
                first18Layout.setVisibility(View.INVISIBLE); first19Layout.setVisibility(View.INVISIBLE);
                first20Layout.setVisibility(View.INVISIBLE); first21Layout.setVisibility(View.INVISIBLE);
                break;
            // frame11 is the only layout whose slots show tinted copies, which refreshImages sets.
            case R.id.ibEchoMirrorType17:
                // frame11 — 5 slots (blue/orange tint variants)
                frame1Layout.setVisibility(View.INVISIBLE);  frame2Layout.setVisibility(View.INVISIBLE);
                frame3Layout.setVisibility(View.INVISIBLE);  frame4Layout.setVisibility(View.INVISIBLE);
                frame5Layout.setVisibility(View.INVISIBLE);  frame6Layout.setVisibility(View.INVISIBLE);
                frame7Layout.setVisibility(View.INVISIBLE);  frame8Layout.setVisibility(View.INVISIBLE);
                frame9Layout.setVisibility(View.INVISIBLE);  frame10Layout.setVisibility(View.INVISIBLE);
                frame11Layout.setVisibility(View.VISIBLE);   frame12Layout.setVisibility(View.INVISIBLE);
                frame13Layout.setVisibility(View.INVISIBLE); frame14Layout.setVisibility(View.INVISIBLE);
                frame15Layout.setVisibility(View.INVISIBLE); first17Layout.setVisibility(View.INVISIBLE);
                first18Layout.setVisibility(View.INVISIBLE); first19Layout.setVisibility(View.INVISIBLE);
                first20Layout.setVisibility(View.INVISIBLE); first21Layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.ibEchoMirrorType18:
                // frame12 — 5 slots
                frame1Layout.setVisibility(View.INVISIBLE);  frame2Layout.setVisibility(View.INVISIBLE);
                frame3Layout.setVisibility(View.INVISIBLE);  frame4Layout.setVisibility(View.INVISIBLE);
                frame5Layout.setVisibility(View.INVISIBLE);  frame6Layout.setVisibility(View.INVISIBLE);
                frame7Layout.setVisibility(View.INVISIBLE);  frame8Layout.setVisibility(View.INVISIBLE);
                frame9Layout.setVisibility(View.INVISIBLE);  frame10Layout.setVisibility(View.INVISIBLE);
                frame11Layout.setVisibility(View.INVISIBLE); frame12Layout.setVisibility(View.VISIBLE);
                frame13Layout.setVisibility(View.INVISIBLE); frame14Layout.setVisibility(View.INVISIBLE);
                frame15Layout.setVisibility(View.INVISIBLE); first17Layout.setVisibility(View.INVISIBLE);
                first18Layout.setVisibility(View.INVISIBLE); first19Layout.setVisibility(View.INVISIBLE);
                first20Layout.setVisibility(View.INVISIBLE); first21Layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.ibEchoMirrorType19:
                // frame13 — 2 slots
                frame1Layout.setVisibility(View.INVISIBLE);  frame2Layout.setVisibility(View.INVISIBLE);
                frame3Layout.setVisibility(View.INVISIBLE);  frame4Layout.setVisibility(View.INVISIBLE);
                frame5Layout.setVisibility(View.INVISIBLE);  frame6Layout.setVisibility(View.INVISIBLE);
                frame7Layout.setVisibility(View.INVISIBLE);  frame8Layout.setVisibility(View.INVISIBLE);
                frame9Layout.setVisibility(View.INVISIBLE);  frame10Layout.setVisibility(View.INVISIBLE);
                frame11Layout.setVisibility(View.INVISIBLE); frame12Layout.setVisibility(View.INVISIBLE);
                frame13Layout.setVisibility(View.VISIBLE);   frame14Layout.setVisibility(View.INVISIBLE);
                frame15Layout.setVisibility(View.INVISIBLE); first17Layout.setVisibility(View.INVISIBLE);
                first18Layout.setVisibility(View.INVISIBLE); first19Layout.setVisibility(View.INVISIBLE);
                first20Layout.setVisibility(View.INVISIBLE); first21Layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.ibEchoMirrorType20:
                // frame14 — 5 slots
                frame1Layout.setVisibility(View.INVISIBLE);  frame2Layout.setVisibility(View.INVISIBLE);
                frame3Layout.setVisibility(View.INVISIBLE);  frame4Layout.setVisibility(View.INVISIBLE);
                frame5Layout.setVisibility(View.INVISIBLE);  frame6Layout.setVisibility(View.INVISIBLE);
                frame7Layout.setVisibility(View.INVISIBLE);  frame8Layout.setVisibility(View.INVISIBLE);
                frame9Layout.setVisibility(View.INVISIBLE);  frame10Layout.setVisibility(View.INVISIBLE);
                frame11Layout.setVisibility(View.INVISIBLE); frame12Layout.setVisibility(View.INVISIBLE);
                frame13Layout.setVisibility(View.INVISIBLE); frame14Layout.setVisibility(View.VISIBLE);
                frame15Layout.setVisibility(View.INVISIBLE); first17Layout.setVisibility(View.INVISIBLE);
                first18Layout.setVisibility(View.INVISIBLE); first19Layout.setVisibility(View.INVISIBLE);
                first20Layout.setVisibility(View.INVISIBLE); first21Layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.ibEchoMirrorType21:
                // frame15 — 3 slots
                frame1Layout.setVisibility(View.INVISIBLE);  frame2Layout.setVisibility(View.INVISIBLE);
                frame3Layout.setVisibility(View.INVISIBLE);  frame4Layout.setVisibility(View.INVISIBLE);
                frame5Layout.setVisibility(View.INVISIBLE);  frame6Layout.setVisibility(View.INVISIBLE);
                frame7Layout.setVisibility(View.INVISIBLE);  frame8Layout.setVisibility(View.INVISIBLE);
                frame9Layout.setVisibility(View.INVISIBLE);  frame10Layout.setVisibility(View.INVISIBLE);
                frame11Layout.setVisibility(View.INVISIBLE); frame12Layout.setVisibility(View.INVISIBLE);
                frame13Layout.setVisibility(View.INVISIBLE); frame14Layout.setVisibility(View.INVISIBLE);
                frame15Layout.setVisibility(View.VISIBLE);   first17Layout.setVisibility(View.INVISIBLE);
                first18Layout.setVisibility(View.INVISIBLE); first19Layout.setVisibility(View.INVISIBLE);
                first20Layout.setVisibility(View.INVISIBLE); first21Layout.setVisibility(View.INVISIBLE);
                break;

            // Any other id leaves the visibility of every layout as it was.
            default: break;
        }
    }

    // =========================================================================
    // Bitmap utilities
    // =========================================================================

    /** Flips bitmap left-to-right using a pre-scale matrix. */
    public Bitmap mirrorBitmap(Bitmap src) {
        // preScale(-1, 1) negates x. createBitmap then shifts the transformed bounds back to start
        // at 0, so the result has the same width and height as src with its columns reversed; for
        // width 100, column 0 ends up at column 99.
        Matrix matrix = new Matrix();
        matrix.preScale(-1f, 1f);
        // filter false skips bilinear filtering, which a pure flip does not need because no output
        // pixel falls between source pixels.
        Bitmap flipped = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);
        // Marks the result as default density, so a view that scales bitmaps by density treats it
        // as baseline whatever the density of the source.
        flipped.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        return flipped;
    }

    /**
     * Picks its branch from requestCode and from whether the intent and the static bitmap are
     * non-null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 108 matches openGallery. The chosen image is read from the static
        // SaveSettings.backgroundBitmap, not from the intent, so data is only checked for null and
        // its contents are not read.
        if (requestCode == 108 && data != null) {
            // If SaveSettings.backgroundBitmap is null, setImageBitmap clears the background image
            // rather than throwing.
            try {
                // Gallery selection — set the background image
                backgroundImage.setImageBitmap(SaveSettings.backgroundBitmap);
            } catch (Exception e) {
                // Any failure is printed and swallowed, which leaves the previous background in
                // place.
                e.printStackTrace();
            }
        } else if (requestCode == 1008 && FeatherActivity.savedBitmap != null && data != null) {
            // The edited bitmap is taken from FeatherActivity.savedBitmap. The only way into this
            // branch is requestCode 1008 together with a non-null intent and a non-null bitmap.
            try {
                // Edited image from FeatherActivity — reload
                sourceBitmap   = FeatherActivity.savedBitmap;
                // The order matters: sizes before createScaledBitmap, the scaled copy before the
                // mirrored one and before refreshImages, and resetTransform last.
                sourceWidth    = sourceBitmap.getWidth();
                sourceHeight   = sourceBitmap.getHeight();
                scaledBitmap   = createScaledBitmap();
                mirroredBitmap = mirrorBitmap(scaledBitmap);
                refreshImages();
                // Puts zoom back to 1 with no offset, so the reloaded image is not shown through
                // the previous pan and zoom.
                resetTransform();
            } catch (Exception e) {
                // A failure partway leaves the fields updated up to that step. For example, if
                // createScaledBitmap throws, sourceBitmap and its sizes are new while the slots
                // still show the old scaled image.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a copy of sourceBitmap scaled to 90% of its original dimensions.
     */
    private Bitmap createScaledBitmap() {
        // Each side is truncated after the multiply by 0.9, so 1001 x 750 gives 900 x 675. A side
        // of 1 pixel becomes 0, and createBitmap throws IllegalArgumentException for a zero size,
        // so both sides must be at least 2.
        Bitmap result = Bitmap.createBitmap(
                (int)(sourceWidth  * 0.9),
                (int)(sourceHeight * 0.9),
                Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // The destination rect matches the result size exactly, so the whole source is stretched
        // to fill it. A null source rect means the entire source bitmap.
        Rect  destRect = new Rect(0, 0, (int)(sourceWidth * 0.9), (int)(sourceHeight * 0.9));
        Canvas canvas  = new Canvas(result);
        canvas.drawBitmap(sourceBitmap, null, destRect, paint);
        return result;
    }

    // =========================================================================
    // Ads
    // =========================================================================

    final void showAd() {
        // Shows the interstitial only when one has finished loading; otherwise it starts a load,
        // so a later call may find one ready.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadAd();
        }
    }

    final void loadAd() {
        // Makes no new request while an ad is already loaded, so repeated calls do not replace a
        // ready ad.
        if (!interstitialAd.isLoaded()) {
            // tagForChildDirectedTreatment(true) marks every request from this screen as
            // child-directed for ad serving.
            AdRequest adRequest = new AdRequest.Builder()
                    .tagForChildDirectedTreatment(true)
                    .build();
            interstitialAd.loadAd(adRequest);
        }
    }

    // =========================================================================
    // Colour tint helpers (used for frame 11 slots)
    // =========================================================================

    /**
     * Returns a tinted copy of {@code src} using a LightingColorFilter.
     * Colors are multiplied against the source pixels.
     */
    public static Bitmap tintBitmap(Bitmap src, int color) {
        // copy with mutable true gives a new bitmap that a Canvas can draw into, in the same pixel
        // config as src, and src itself is not written.
        Bitmap result = src.copy(src.getConfig(), true);
        Paint paint = new Paint();
        // LightingColorFilter multiplies each RGB channel by the matching channel of color divided
        // by 255, then adds the matching channel of the add color. With add 1, only the blue
        // channel gets plus one. A red value of 200 under a multiplier channel of 128 becomes
        // about 100. Alpha passes through unchanged.
        paint.setColorFilter(new LightingColorFilter(color, 1));
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(result, 0f, 0f, paint);
        return result;
    }

    /**
     * Alternate tint — same approach as {@link #tintBitmap}.
     */
    public static Bitmap tintBitmapAlt(Bitmap src, int color) {
        // Follows the same steps as tintBitmap with the same add value of 1; only the color passed
        // from refreshImages differs.
        Bitmap result = src.copy(src.getConfig(), true);
        Paint paint = new Paint();
        paint.setColorFilter(new LightingColorFilter(color, 1));
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(result, 0f, 0f, paint);
        return result;
    }

}
