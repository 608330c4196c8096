package welrovia.libs.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;
import welrovia.libs.gallery.BitmapUtils;
import welrovia.libs.save.SaveSettings;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Feathers the edges of the eraser's cut-out (EraserActivity.resultBitmap), shown over a template
 * background on a backdrop colour the user picks, and saves it as a PNG under DCIM/<app_name>/.
 * savedBitmap is the cut-out this screen saves and hands back: it is set, with RESULT_OK, when the
 * screen opens, and again when the user saves or leaves.
 */
public class FeatherActivity extends Activity implements View.OnClickListener {
    /** The cut-out as shown, feathered or not. */
    public static Bitmap maskBitmap;
    public static Bitmap savedBitmap;
    int selectedColor = Color.WHITE;
    RelativeLayout mainImageLayout;
    LinearLayout buttonsLayout, smoothLayout, colorLayout;
    ImageView templateImage, mainImage;
    int screenWidth, maxHeight;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_feather);
        mainImageLayout = (RelativeLayout) findViewById(R.id.feather_image_lay);
        buttonsLayout = (LinearLayout) findViewById(R.id.feather_buttons);
        smoothLayout = (LinearLayout) findViewById(R.id.feather_smooth_lay);
        colorLayout = (LinearLayout) findViewById(R.id.feather_color_lay);
        templateImage = (ImageView) findViewById(R.id.feather_template);
        mainImage = (ImageView) findViewById(R.id.feather_image);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        // Less the header and the bottom bar, as on the eraser.
        maxHeight = metrics.heightPixels - BitmapUtils.dpToPx(this, 120);

        maskBitmap = EraserActivity.resultBitmap;
        savedBitmap = maskBitmap;
        setResult(RESULT_OK, new Intent());
        mainImageLayout.post(new FeatherPreviewUpdater(this, R.drawable.tbg));

        ((SeekBar) findViewById(R.id.feather_seekbar)).setOnSeekBarChangeListener(new FeatherStrengthListener(this));
        findViewById(R.id.feather_save_lay).setOnClickListener(new FeatherSaveLayoutClickListener(this));
        findViewById(R.id.feather_save_btn).setOnClickListener(new FeatherSaveButtonClickListener(this));
        findViewById(R.id.feather_save_txt).setOnClickListener(new FeatherSaveTextClickListener(this));
        findViewById(R.id.feather_smooth_btn).setOnClickListener(this);
        findViewById(R.id.feather_color_btn).setOnClickListener(this);
        findViewById(R.id.feather_pick_color).setOnClickListener(this);
        findViewById(R.id.feather_smooth_done).setOnClickListener(this);
        findViewById(R.id.feather_color_done).setOnClickListener(this);
        loadInterstitial();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.feather_smooth_btn:
            showPanel(smoothLayout);
            break;
        case R.id.feather_color_btn:
            showPanel(colorLayout);
            break;
        case R.id.feather_pick_color:
            new AmbilWarnaDialog(this, selectedColor, false, new FeatherColorListener(this)).show();
            break;
        default:
            // Done on a panel: the panel slides away and the buttons come back.
            Animation out = AnimationUtils.loadAnimation(this, R.anim.slide_down);
            out.setAnimationListener(new FeatherPanelAnimationListener(this));
            ((View) v.getParent()).startAnimation(out);
            break;
        }
    }

    private void showPanel(View panel) {
        panel.setVisibility(View.VISIBLE);
        Animation in = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        in.setAnimationListener(new FeatherHideAnimationListener(this));
        panel.startAnimation(in);
    }

    @Override
    public void onBackPressed() {
        savedBitmap = maskBitmap;
        super.onBackPressed();
    }

    void loadInterstitial() {
        if (interstitial == null) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.ads_interstial));
            interstitial.setAdListener(new FeatherAdCloseListener(this));
        }
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    void showInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    void showSaveDialog() {
        savedBitmap = maskBitmap;
        new AlertDialog.Builder(this).setMessage("Save this picture?")
                .setPositiveButton("Save", new FeatherConfirmListener(this))
                .setNegativeButton("Cancel", new FeatherDialogDismissListener(this))
                .setNeutralButton("Home", new FeatherHomeDialogListener(this)).show();
    }

    void saveImageInBackground(Bitmap bitmap) {
        new FeatherSaveTask(this, this, bitmap).execute();
    }

    /** Writes DCIM/<app_name>/<folder>/<SaveSettings.fileName>.png; false when that fails. */
    boolean saveToGallery(String folder, int quality, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + SaveSettings.folderName + "/" + folder);
        File file = new File(dir, SaveSettings.fileName + ".png");
        dir.mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
            out.close();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return written;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Feathers the bitmap on a worker thread behind a progress dialog; its dismissal shows the result. */
    void processImage(Bitmap bitmap, int amount) {
        ProgressDialog dialog = ProgressDialog.show(this, "", "Feathering...", true);
        Bitmap[] results = new Bitmap[1];
        dialog.setOnDismissListener(new FeatherResultListener(this, results));
        new Thread(new FeatherFilterTask(this, results, bitmap, amount, dialog)).start();
    }

    /**
     * Fades the alpha in from every edge of the cut-out. A pixel d steps (across and down) from
     * the nearest transparent pixel or the border keeps d / (amount + 1) of its alpha when d is
     * amount or less, and all of it deeper in; colours stay.
     */
    Bitmap applyFeather(Bitmap bitmap, int amount) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] depth = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Two passes, from the top left and back from the bottom right, find each depth.
        for (int i = 0; i < w * h; i++) {
            int left = i % w == 0 ? 0 : depth[i - 1], up = i < w ? 0 : depth[i - w];
            depth[i] = Color.alpha(pixels[i]) == 0 ? 0 : 1 + Math.min(left, up);
        }
        for (int i = w * h - 1; i >= 0; i--) {
            int right = i % w == w - 1 ? 0 : depth[i + 1], down = i + w >= w * h ? 0 : depth[i + w];
            depth[i] = Math.min(depth[i], 1 + Math.min(right, down));
            if (depth[i] <= amount) {
                pixels[i] = (Color.alpha(pixels[i]) * depth[i] / (amount + 1)) << 24 | (pixels[i] & 0xFFFFFF);
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
