/*
 * Runs the image eraser screen. Once the layout has a size, it builds two EraserCanvasView layers
 * inside subEraseLayout from Activities_Slash.sourceImage. Button clicks then switch the main
 * layer between modes 0 to 4, run undo and redo on worker threads, open a colour picker or start a
 * save. selectMode keeps the five option rows, the settings panels and the tinted restore overlay
 * in step with the chosen mode. mainEraseView exists only after setupEditor has run, so before
 * then onClick shows a prompt instead of editing. Banner and interstitial ads are set up in
 * onCreate, and the banner follows the activity lifecycle.
 */
package welrovia.libs.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;
import welrovia.libs.gallery.BitmapUtils;
import welrovia.libs.save.SaveSettings;
import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Activities_Erase extends Activity implements View.OnClickListener {


	private ImageButton zoomButton;
	public static String sharedName = "photoshare";
	RelativeLayout upperLayout, bottomLayout;
	ImageButton undoButton;
	private ImageButton autoButton;
	private ImageButton manualButton;
	private ImageButton cutButton;
	private ImageButton restoreButton;
	private RelativeLayout saveLayout;
	private TextView saveText;
	private ImageView saveButton;

	private ImageButton hideButton;
	private RelativeLayout arrowDownLayout, bottomLayoutThird;

	RelativeLayout insideCutLayout;
	RelativeLayout outsideCutLayout;
	TextView autoLabel;
	TextView manualLabel;
	TextView zoomLabel;
	TextView restoreLabel;

	TextView autoModeLabel;
	TextView zoomModeLabel;
	TextView restoreModeLabel;
	RelativeLayout cutContainer;
	private AlertDialog.Builder saveDialogBuilder;
	private AlertDialog.Builder exitDialogBuilder;
	ImageButton redoButton;
	private RelativeLayout subEraseLayout;
	private TextView modeTitleText;

	private LinearLayout cutSettingsLayout, radiusLayout;
	private LinearLayout thresholdLayout, eraseLayout;
	private SeekBar offsetSeekBar;
	private SeekBar autoOffsetSeekBar;
	private SeekBar cutSeekBar;
	private SeekBar radiusSeekBar;
	private SeekBar thresholdSeekBar;
	TextView manualModeLabel;
	TextView cutModeLabel;
	TextView cutLabel;
	/**
	 * The four arrays below share one index order: 0 manual, 1 auto, 2 cut, 3 restore, 4 zoom.
	 * selectMode relies on mainOptionViews[i] and optionViews[i] belonging to the same mode.
	 */
	private View[] mainOptionViews = new View[5];
	private View[] optionViews = new View[5];
	private TextView[] mainLabels = new TextView[5];
	private TextView[] modeLabels = new TextView[5];
	/**
	 * Screen size in pixels, read once in onCreate through getDisplaySize.
	 */
	private Point displaySize;
	private RelativeLayout colorLayout;
	private ImageButton colorButton;
	private TextView colorText;
	Animation showAnimation, hideAnimation, viewAnimation;
	private AdView bannerAdView;
	private InterstitialAd interstitialAd;
	private SharedPreferences appPreferences;
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Holds the result of mainEraseView.getFinalBitmap(), captured each time the save dialog
	 * opens. It is static, so it can be read without a reference to this activity.
	 */
	public static Bitmap overlayBitmap;
	/**
	 * Second layer, added beneath mainEraseView in setupEditor; selectMode shows it only in
	 * restore mode.
	 */
	private EraserCanvasView overlayView;
	/**
	 * Null until setupEditor runs; onClick checks it before any editing action.
	 */
	EraserCanvasView mainEraseView;


	SharedPreferences settingsPrefs;
	RelativeLayout mainEraseLayout;
	/** The editing area behind the image: the colour button sets its colour. */
	RelativeLayout backgroundView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, which is called below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activitys_erasor);
		try {
			// Ad setup sits in a try block, so a failure here still lets the rest of onCreate
			// build the screen.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
			interstitialAd.setAdListener(new EraseAdListener(this));
			loadInterstitialAd();
			TextView appNameText = (TextView) findViewById(R.id.txtAppNames);
			// Online, the banner replaces the app name text. Offline, the banner is hidden and its
			// height is forced to 0 so it takes no room.
			if (SaveSettings.isOnline(getApplicationContext())) {
				bannerAdView = (AdView) findViewById(R.id.bannerAds);
				appNameText.setVisibility(View.GONE);
				bannerAdView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(
						"B3EEABB8EE11C2BE770B684D95219ECB").tagForChildDirectedTreatment(true).build();
				bannerAdView.loadAd(adRequest);
			} else {
				bannerAdView = (AdView) findViewById(R.id.bannerAds);
				appNameText.setVisibility(View.VISIBLE);
				bannerAdView.setVisibility(View.GONE);
				bannerAdView.getLayoutParams().height = 0;
			}
		} catch (Exception e) {

		}
		WindowManager winManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display screenDisplay = winManager.getDefaultDisplay();
		displaySize = getDisplaySize(screenDisplay);
		// Two preference files are opened: "myshare" here, with an editor kept for later writes,
		// and "MyPrefs" below.
		appPreferences = getSharedPreferences("myshare", MODE_PRIVATE);
		prefsEditor = appPreferences.edit();
		showAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.scale_up);
		hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.scale_down);
		viewAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.scale_view);
		// initViews must run before the lookups below and before subEraseLayout.post, because it
		// assigns subEraseLayout.
		initViews();

		eraseLayout = (LinearLayout) findViewById(R.id.linearErase);
		manualLabel = (TextView) findViewById(R.id.txtManual);
		autoLabel = (TextView) findViewById(R.id.txtAuto);
		cutLabel = (TextView) findViewById(R.id.txtCut);
		restoreLabel = (TextView) findViewById(R.id.txtRestore);
		zoomLabel = (TextView) findViewById(R.id.txtZoom);
		manualModeLabel = (TextView) findViewById(R.id.textviewManual);
		autoModeLabel = (TextView) findViewById(R.id.textViewAuto);
		cutModeLabel = (TextView) findViewById(R.id.cutTextView5);
		restoreModeLabel = (TextView) findViewById(R.id.restoreTextview);
		zoomModeLabel = (TextView) findViewById(R.id.zoomTextview);
		settingsPrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);

		// post defers LayoutReadyRunnable until after the view has been attached and measured.
		// Before that, subEraseLayout's width and height read as zero, and setupEditor sizes the
		// image from them.
		subEraseLayout.post(new LayoutReadyRunnable(this));

	}
	/**
	 * Display.getSize is missing on old platform versions, so the NoSuchMethodError branch falls
	 * back to the older getWidth and getHeight calls.
	 */
	private static Point getDisplaySize(final Display defaultDisplay) {
		Point point = new Point();
		try {
			defaultDisplay.getSize(point);
		} catch (NoSuchMethodError e) {
			point.x = defaultDisplay.getWidth();
			point.y = defaultDisplay.getHeight();
		}
		return point;
	}

	private void initViews() {
		cutContainer = (RelativeLayout) findViewById(R.id.cutRelativeLayout);
		modeTitleText = (TextView) findViewById(R.id.txtAppNames);
		subEraseLayout = (RelativeLayout) findViewById(R.id.relativeSubErase);
		backgroundView = (RelativeLayout) findViewById(R.id.relativeMainErase);
		thresholdLayout = (LinearLayout) findViewById(R.id.thresoldLinear);
		radiusLayout = (LinearLayout) findViewById(R.id.linearRadius);
		cutSettingsLayout = (LinearLayout) findViewById(R.id.cutLinearLayout);
		insideCutLayout = (RelativeLayout) findViewById(R.id.cutTextView3);
		outsideCutLayout = (RelativeLayout) findViewById(R.id.cutRelativeLayout2);
		undoButton = (ImageButton) findViewById(R.id.ibUndo);
		redoButton = (ImageButton) findViewById(R.id.ibRedo);
		hideButton = (ImageButton) findViewById(R.id.ibHideBtn);
		upperLayout = (RelativeLayout) findViewById(R.id.relativeUpper);
		bottomLayout = (RelativeLayout) findViewById(R.id.relativeBottom2);
		arrowDownLayout = (RelativeLayout) findViewById(R.id.relativeArraowDown);
		bottomLayoutThird = (RelativeLayout) findViewById(R.id.relativeBottom3);
		autoButton = (ImageButton) findViewById(R.id.ibAuto);
		manualButton = (ImageButton) findViewById(R.id.ibManual);
		restoreButton = (ImageButton) findViewById(R.id.ibRestore);
		cutButton = (ImageButton) findViewById(R.id.ibCut);
		zoomButton = (ImageButton) findViewById(R.id.ibZoom);
		colorLayout = (RelativeLayout) findViewById(R.id.relativeMainColor);
		colorButton = (ImageButton) findViewById(R.id.ibColor);
		colorText = (TextView) findViewById(R.id.txtColor);
		saveLayout = (RelativeLayout) findViewById(R.id.relativeMainSave);

		saveButton = (ImageView) findViewById(R.id.ibSave);
		saveText = (TextView) findViewById(R.id.txtSave);

		// Every clickable control registered here routes to onClick, which tells them apart by
		// view id.
		bottomLayoutThird.setOnClickListener(this);

		hideButton.setOnClickListener(this);
		arrowDownLayout.setOnClickListener(this);
		colorLayout.setOnClickListener(this);
		colorButton.setOnClickListener(this);
		colorText.setOnClickListener(this);
		undoButton.setOnClickListener(this);
		redoButton.setOnClickListener(this);
		// Undo and redo start disabled because nothing has been edited yet.
		undoButton.setEnabled(false);
		redoButton.setEnabled(false);
		saveLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		saveText.setOnClickListener(this);
		manualButton.setOnClickListener(this);
		autoButton.setOnClickListener(this);
		cutButton.setOnClickListener(this);
		restoreButton.setOnClickListener(this);
		zoomButton.setOnClickListener(this);
		insideCutLayout.setOnClickListener(this);
		outsideCutLayout.setOnClickListener(this);
		mainOptionViews[0] = findViewById(R.id.relativeMainManual);
		mainOptionViews[1] = findViewById(R.id.relativeMainAuto);
		mainOptionViews[2] = findViewById(R.id.relativeMainCut);
		mainOptionViews[3] = findViewById(R.id.relativeMainRestore);
		mainOptionViews[4] = findViewById(R.id.relativeMainZoom);
		optionViews[0] = findViewById(R.id.relativeManual);
		optionViews[1] = findViewById(R.id.relativeAuto);
		optionViews[2] = findViewById(R.id.cutRelative);
		optionViews[3] = findViewById(R.id.restoreRelative);
		optionViews[4] = findViewById(R.id.relativeZoom);
		mainLabels[0] = (TextView) findViewById(R.id.txtManual);
		mainLabels[1] = (TextView) findViewById(R.id.txtAuto);
		mainLabels[2] = (TextView) findViewById(R.id.txtCut);
		mainLabels[3] = (TextView) findViewById(R.id.txtRestore);
		mainLabels[4] = (TextView) findViewById(R.id.txtZoom);
		modeLabels[0] = (TextView) findViewById(R.id.textviewManual);
		modeLabels[1] = (TextView) findViewById(R.id.textViewAuto);
		modeLabels[2] = (TextView) findViewById(R.id.cutTextView5);
		modeLabels[3] = (TextView) findViewById(R.id.restoreTextview);
		modeLabels[4] = (TextView) findViewById(R.id.zoomTextview);
		offsetSeekBar = (SeekBar) findViewById(R.id.offsetSeekbar);
		autoOffsetSeekBar = (SeekBar) findViewById(R.id.thresoldSeekbar);
		cutSeekBar = (SeekBar) findViewById(R.id.seekbarTextView);
		// One listener instance serves all three offset seek bars; radius and threshold each get
		// their own listener type.
		EraseSeekBarListener seekBarChangeListener = new EraseSeekBarListener(this);
		offsetSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
		autoOffsetSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
		cutSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
		radiusSeekBar = (SeekBar) findViewById(R.id.radiusSeekBar);
		radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekBarListener(
				this));
		thresholdSeekBar = (SeekBar) findViewById(R.id.thresoldTextbar2);
		thresholdSeekBar
				.setOnSeekBarChangeListener(new ThresholdSeekBarListener(this));
	}

	/**
	 * Hands the bitmap to a SaveBitmapTask, which is given this activity twice: once as context
	 * and once as owner.
	 */
	final void processBitmap(Bitmap argBitmap) {
		new SaveBitmapTask(this, this, argBitmap).execute();
	}




	/**
	 * Writes to DCIM/<app_name>/<SaveSettings.fileName>.png on external storage and creates the
	 * directory if it is missing. Returns false when the file can't be written.
	 */
	public boolean saveBitmap(final String argFilePath, int argQuality,
			Bitmap argBitmap) {
		// The PNG is first compressed whole into a memory buffer and then written to the file in
		// one call. PNG is lossless, so the quality value of 100 passed to compress has no effect
		// on the output.
		boolean saved = true;
		String sdCardDirectory = Environment.getExternalStorageDirectory()
				.toString() + "/DCIM/"
				+ getApplicationContext().getResources().getString(R.string.app_name) + "/";
		try {
			File saveFile = new File(sdCardDirectory);
			// mkdirs creates DCIM and the app folder together when neither exists yet.
			if (!saveFile.exists()) {
				saveFile.mkdirs();
			}
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			Intent scanFileIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			// The file name comes only from the static SaveSettings.fileName, so saving twice with
			// the same name overwrites the earlier file.
			File file = new File(sdCardDirectory, ""
					+ SaveSettings.fileName + ".png");
			scanFileIntent.setData(Uri.fromFile(file));
			file.createNewFile();
			try (FileOutputStream fstream = new FileOutputStream(file)) {
				argBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				byte[] byteArray = stream.toByteArray();
				fstream.write(byteArray);
			}
			// The media scan broadcast is sent only after the bytes are written, so the gallery
			// indexes the finished file; an IOException skips it.
			sendBroadcast(scanFileIntent);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			saved = false;
		} catch (IOException e) {
			e.printStackTrace();
			saved = false;
		}
		return saved;
	}

	@Override
	@SuppressLint("ShowToast")
	public void onClick(final View argView) {
		// While mainEraseView is null, a click on any id except imageButtonBack shows the toast.
		// An imageButtonBack click reaches the switch, but no case matches it, so nothing happens.
		if (mainEraseView == null
				&& argView.getId() != R.id.imageButtonBack) {
			Toast.makeText(this, "Please import image!!!", Toast.LENGTH_SHORT)
					.show();
		} else {
			switch (argView.getId()) {
			// Each editing mode follows the same steps: highlight its row, enable touch on the
			// canvas, remove the container's touch listener so touches reach mainEraseView, set
			// the mode number, redraw, then hide the upper panel.
			case R.id.ibCut:
				selectMode(R.id.relativeMainCut, true);
				mainEraseView.setTouchEnabled(true);
				subEraseLayout.setOnTouchListener(null);
				mainEraseView.setMODE(3);
				mainEraseView.invalidate();
				toggleUpperLayout(false);
				break;
			case R.id.ibAuto:
				selectMode(R.id.relativeMainAuto, true);
				mainEraseView.setTouchEnabled(true);
				subEraseLayout.setOnTouchListener(null);
				mainEraseView.setMODE(2);
				mainEraseView.invalidate();
				toggleUpperLayout(false);
				break;
			case R.id.ibManual:
				selectMode(R.id.relativeMainManual, true);
				mainEraseView.setTouchEnabled(true);
				subEraseLayout.setOnTouchListener(null);
				mainEraseView.setMODE(1);
				mainEraseView.invalidate();
				toggleUpperLayout(false);
				break;
			case R.id.ibRestore:
				selectMode(R.id.relativeMainRestore, true);
				mainEraseView.setTouchEnabled(true);
				subEraseLayout.setOnTouchListener(null);
				mainEraseView.setMODE(4);
				mainEraseView.invalidate();
				toggleUpperLayout(false);
				break;
			// Zoom reverses the other modes. The canvas stops taking touches and ZoomTouchListener
			// on the container gets them instead. Any mode button chosen later removes that
			// listener again.
			case R.id.ibZoom:
				mainEraseView.setTouchEnabled(false);
				ZoomTouchListener onTouchListener = new ZoomTouchListener();
				subEraseLayout.setOnTouchListener(onTouchListener);
				selectMode(R.id.relativeMainZoom, true);
				mainEraseView.setMODE(0);
				mainEraseView.invalidate();
				toggleUpperLayout(false);
				break;
			case R.id.ibHideBtn:
				toggleUpperLayout(true);
				break;
			case R.id.relativeArraowDown:
				toggleUpperLayout(false);
				break;
			// Inside cut and outside cut differ only in the flag passed to setInsideCut. Both
			// clear any running animation on the two choice rows.
			case R.id.cutTextView3:
				cutContainer.setVisibility(View.VISIBLE);
				mainEraseView.setInsideCut(true);
				insideCutLayout.clearAnimation();
				outsideCutLayout.clearAnimation();
				break;
			case R.id.cutRelativeLayout2:
				cutContainer.setVisibility(View.VISIBLE);
				mainEraseView.setInsideCut(false);
				insideCutLayout.clearAnimation();
				outsideCutLayout.clearAnimation();
				break;
			case R.id.ibRedo:
				// The progress dialog cannot be cancelled and is handed to RedoTask, which runs on
				// a new thread, not the UI thread. The same dialogBar variable is reused by the
				// undo case.
				ProgressDialog dialogBar = ProgressDialog.show(this, "",
						getString(R.string.erase_redo) + "...", true);
				dialogBar.setCancelable(false);
				new Thread(new RedoTask(this, dialogBar)).start();
				break;
			case R.id.ibUndo:
				 dialogBar = ProgressDialog.show(this, "",
						getString(R.string.erase_undo) + "...", true);
				dialogBar.setCancelable(false);
				new Thread(new UndoTask(this, dialogBar)).start();
				break;
			// The save button, its label and its row all open the same dialog, as the three colour
			// controls do below.
			case R.id.ibSave:
				showSaveDialog();
				break;
			case R.id.txtSave:
				showSaveDialog();
				break;
			case R.id.relativeMainSave:
				showSaveDialog();
				break;
			case R.id.ibColor:
				openColorPicker();
				break;
			case R.id.relativeMainColor:
				openColorPicker();
				break;
			case R.id.txtColor:
				openColorPicker();
				break;
			}
		}
	}

	private void openColorPicker() {
		// The dialog opens on red, and the true argument turns on the picker's alpha slider. The
		// chosen colour goes to ColorChangeListener.
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(Activities_Erase.this, Color.RED, true,
				new ColorChangeListener(this));
		dialog.show();
	}

	private void showSaveDialog() {
		// The final bitmap is captured before the dialog is built, so overlayBitmap is set even if
		// the dialog is dismissed.
		overlayBitmap = mainEraseView.getFinalBitmap();
		saveDialogBuilder = new AlertDialog.Builder(this);
		saveDialogBuilder.setMessage("Are you sure want to Save or Edit ?");
		saveDialogBuilder.setCancelable(true);
		saveDialogBuilder.setPositiveButton("Save & Edit",
				new EraseConfirmListener(Activities_Erase.this));
		saveDialogBuilder.create().show();
	}

	/**
	 * true shows the upper panel with the scale-up animation; false runs the scale-down animation.
	 * Each branch does nothing when the panel is already in the target state. On hide, this method
	 * does not change visibility; only the listener attached to hideAnimation can do that.
	 */
	private void toggleUpperLayout(boolean fadeIn) {
		if (fadeIn) {
			if (upperLayout.getVisibility() != View.VISIBLE) {
				upperLayout.setVisibility(View.VISIBLE);
				upperLayout.startAnimation(showAnimation);
				showAnimation
						.setAnimationListener(new ShowAnimationListener(this));
			}
		} else {
			if (upperLayout.getVisibility() == View.VISIBLE) {
				upperLayout.startAnimation(hideAnimation);
				hideAnimation
						.setAnimationListener(new HideAnimationListener(this));
			}
		}
	}

	@SuppressLint("NewApi")
	void setupEditor(final Uri argUri) {
		// overlayView is a second EraserCanvasView holding the tinted copy. It uses mode 5 and
		// never takes touches.
		mainEraseView = new EraserCanvasView(this);
		overlayView = new EraserCanvasView(this);
		try {
			// fitToScreen scales the source image to the container's current size. This is why the
			// call must wait until subEraseLayout has been laid out.
			Bitmap bitmap = BitmapUtils.fitToScreen(
					Activities_Slash.sourceImage,
					subEraseLayout.getWidth(),
					subEraseLayout.getHeight());
			mainEraseView.setImageBitmap(bitmap);
			// The overlay gets a green-tinted copy of the same fitted bitmap, so both layers line
			// up pixel for pixel.
			overlayView.setImageBitmap(createOverlayBitmap(bitmap));
			mainEraseView.setTouchEnabled(false);
			mainEraseView.setMODE(0);
			mainEraseView.invalidate();

			// Starting values for offset, radius and threshold. They are inside the try block, so
			// a failed image load leaves the seek bars at their layout defaults.
			offsetSeekBar.setProgress(500);
			radiusSeekBar.setProgress(18);
			thresholdSeekBar.setProgress(20);
		} catch (Exception e) {
			e.printStackTrace();
		}
	mainEraseLayout = (RelativeLayout) findViewById(R.id.relativeMainErase);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainEraseLayout
				.getLayoutParams();
		layoutParams.addRule(RelativeLayout.END_OF);
		// Clearing the container first stops repeated calls from stacking layers, and the scale
		// reset undoes any earlier zoom.
		subEraseLayout.removeAllViews();
		subEraseLayout.setScaleX(1.0f);
		subEraseLayout.setScaleY(1.0f);
		// Add order sets the stacking: the overlay is added first and draws underneath, and
		// mainEraseView is drawn on top.
		subEraseLayout.addView(overlayView);
		subEraseLayout.addView(mainEraseView);

		mainEraseLayout.setLayoutParams(layoutParams);

		overlayView.setMODE(5);
		overlayView.setTouchEnabled(false);
		mainEraseView.invalidate();
		overlayView.setVisibility(View.GONE);
		mainEraseView
				.setUndoRedoListener(new UndoRedoListener(this));
		mainEraseView
				.setActionListener(new EraseActionListener(this));
	}

	/**
	 * Worker threads such as the undo and redo tasks can call this. The update is posted with
	 * runOnUiThread because views may only be changed on the UI thread.
	 */
	public void postImageUpdate(ImageView img, int bitmapId, boolean undoTask) {
		Activities_Erase.this.runOnUiThread(new ImageUpdateRunnable(this, img,
				bitmapId, undoTask));
	}

	// green-tinted copy of the image, shown behind the editor in restore mode
	public Bitmap createOverlayBitmap(Bitmap argBitmap) {
		// The copy takes the source's width, height and config. The image is drawn first, then
		// drawPaint floods the whole canvas with green at alpha 80 of 255, blended over it. For
		// example, a white pixel (255,255,255) becomes about (175,255,175).
		Bitmap outputBitmap = Bitmap.createBitmap(argBitmap.getWidth(),
				argBitmap.getHeight(), argBitmap.getConfig());
		Canvas canvas = new Canvas(outputBitmap);
		Paint paint = new Paint();
		paint.setColor(Color.GREEN);
		paint.setAlpha(80);
		canvas.drawBitmap(argBitmap, 0, 0, null);
		canvas.drawPaint(paint);
		return outputBitmap;
	}

	@SuppressLint("NewApi")
	public void selectMode(int selectedId, boolean state) {
		boolean isZoom = false;
		for (int i = 0; i < mainOptionViews.length; ++i) {
			if (mainOptionViews[i].getId() != selectedId) {
				mainOptionViews[i].setBackgroundColor(Color.TRANSPARENT);
				optionViews[i].setBackgroundColor(Color.TRANSPARENT);
			} else {
				if (state) {
					mainOptionViews[i].setBackgroundColor(getResources()
							.getColor(R.color.color_4));
					optionViews[i].setBackgroundColor(getResources().getColor(
							R.color.color_4));
				} else {
					mainOptionViews[i].setBackgroundColor(Color.TRANSPARENT);
					optionViews[i].setBackgroundColor(Color.TRANSPARENT);
				}
			}
		}
		if (selectedId == R.id.relativeMainManual) {
			// Offset seek bars show mainEraseView.getOffset() + 300, so an offset of 0 appears as
			// progress 300 and an offset of -100 as 200. Manual and restore share offsetSeekBar;
			// auto and cut each use their own bar.
			offsetSeekBar.setProgress(mainEraseView.getOffset() + 300);
			radiusLayout.setVisibility(View.VISIBLE);
			thresholdLayout.setVisibility(View.GONE);
			cutSettingsLayout.setVisibility(View.GONE);
			modeTitleText.setText(getResources().getString(
					R.string.erase_manual));
		}
		if (selectedId == R.id.relativeMainAuto) {
			autoOffsetSeekBar.setProgress(mainEraseView.getOffset() + 300);
			radiusLayout.setVisibility(View.GONE);
			thresholdLayout.setVisibility(View.VISIBLE);
			cutSettingsLayout.setVisibility(View.GONE);
			modeTitleText.setText(getResources().getString(R.string.erase_auto));
		}
		if (selectedId == R.id.relativeMainCut) {
			cutSeekBar.setProgress(mainEraseView.getOffset() + 300);
			radiusLayout.setVisibility(View.GONE);
			thresholdLayout.setVisibility(View.GONE);
			cutSettingsLayout.setVisibility(View.VISIBLE);
			modeTitleText.setText(getResources().getString(R.string.erase_cut));
		}
		if (selectedId == R.id.relativeMainRestore) {
			offsetSeekBar.setProgress(mainEraseView.getOffset() + 300);
			radiusLayout.setVisibility(View.VISIBLE);
			thresholdLayout.setVisibility(View.GONE);
			cutSettingsLayout.setVisibility(View.GONE);
			modeTitleText.setText(getResources()
					.getString(R.string.erase_restore));
		}
		// Zoom shows none of the three settings panels and sets isZoom, which skips the scale
		// update at the end.
		if (selectedId == R.id.relativeMainZoom) {
			radiusLayout.setVisibility(View.GONE);
			thresholdLayout.setVisibility(View.GONE);
			cutSettingsLayout.setVisibility(View.GONE);
			modeTitleText.setText(getResources().getString(R.string.erase_zoom));
			isZoom = true;
		}
		// The tinted overlay layer is visible only in restore mode and hidden for every other id.
		if (selectedId == R.id.relativeMainRestore) {
			overlayView.setVisibility(View.VISIBLE);
		} else {
			overlayView.setVisibility(View.GONE);
		}
		if (!isZoom) {
			// Every mode except zoom passes the container's current X scale to mainEraseView.
			mainEraseView.updateScale(subEraseLayout.getScaleX());
		}
	}


	//ads
	final void showInterstitial() {
		// Show the ad if it's ready, otherwise reload it.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitialAd();
		}
	}

	final void loadInterstitialAd() {
		// Load a new interstitial unless one is already loaded.
		if (!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
			interstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Lifecycle calls are forwarded to the banner. It stays null if the ad setup in onCreate threw
	 * before assigning it, hence the null checks.
	 */
	@Override
	public void onPause() {
		if (bannerAdView != null) {
			bannerAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (bannerAdView != null) {
			bannerAdView.resume();
		}
	}

	@Override
	public void onDestroy() {
		if (bannerAdView != null) {
			bannerAdView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * super.onBackPressed is not called, so Back does not close the screen by itself. The exit
	 * decision is left to the listeners of the Yes and No buttons.
	 */
	@Override
	public void onBackPressed() {
		exitDialogBuilder = new AlertDialog.Builder(this);
		exitDialogBuilder.setMessage("Are you sure want to go home?");
		exitDialogBuilder.setCancelable(true);
		exitDialogBuilder.setPositiveButton("Yes",
				new ExitConfirmListener(Activities_Erase.this));
		exitDialogBuilder.setNegativeButton("No",
				new ExitCancelListener(Activities_Erase.this));
		exitDialogBuilder.create().show();
	}

}
