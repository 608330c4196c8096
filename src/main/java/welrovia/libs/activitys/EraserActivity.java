/*
 * Runs the photo background-eraser screen: it binds the toolbar views, lets the user pick a tool
 * that sets the editor view's mode and shows the matching seek bar group, and cycles the backdrop
 * shown behind the image. An image import runs on a worker thread behind a progress dialog, and
 * setupEditor then builds the editor and a tinted overlay from sourceBitmap. Until setupEditor has
 * run, editorView is null and every click except back is refused. Saving strips the padding from
 * the edited bitmap, merges it with originalBitmap into the static resultBitmap, starts
 * FeatherActivity with request code 224, and passes an OK result back to this activity's caller.
 * The static image size and bitmaps are shared with other classes.
 */
package welrovia.libs.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;
import welrovia.libs.gallery.BitmapUtils;
import welrovia.libs.save.SaveSettings;

/**
 * Handles every click itself through onClick. Each helper listener or runnable it creates takes
 * this activity as its first constructor argument.
 */
public class EraserActivity extends Activity implements View.OnClickListener {

	/**
	 * imageHeight and imageWidth are the unpadded image size in pixels; createOverlay and
	 * saveAndOpenFeather add 42dp of padding on each side of it.
	 */
	public static int imageHeight;
	public static int imageWidth;
	/**
	 * Drawn into the overlay by createOverlay and merged under the edited result when saving.
	 */
	public static Bitmap originalBitmap;
	/**
	 * Set by saveAndOpenFeather just before FeatherActivity starts; being static, it outlives this
	 * activity instance.
	 */
	public static Bitmap resultBitmap = null;
	/**
	 * Given to the editor and the overlay in setupEditor, then recycled there, so it cannot be
	 * drawn again after setup; onDestroy recycles it only if it is still non-null.
	 */
	Bitmap sourceBitmap = null;
	/**
	 * Ranges from 1 to 6 and drives cycleBackground; onCreate resets it to 1 because the static
	 * value survives earlier instances.
	 */
	public static int backgroundIndex = 1;
	/**
	 * Read from preferences in onCreate; while true, the toolbar cannot collapse and each tool
	 * click shows a tutorial hint.
	 */
	public static boolean tutorialNeeded = false;
	/**
	 * Screen height minus 120dp; used as the target height for the backdrop images and the
	 * overlay.
	 */
	int availableHeight;
	int screenWidth;
	EraserCanvasView editorView;
	private RelativeLayout mainLayout;
	private LinearLayout lassoCutLayout, thresholdSeekLayout, offsetSeekLayout;
	private RelativeLayout downLayout;
	private Animation slideUpAnim, slideDownAnim;
	Animation scaleAnim;
	Typeface typeface;
	LinearLayout instrLayout;
	RelativeLayout upButtonsLayout, downButtonsLayout, eraseBtnLayout,
			autoBtnLayout, restoreBtnLayout, zoomBtnLayout, lassoBtnLayout,
			descLayout, insideCutLayout, outsideCutLayout, instr1Layout,
			instr2Layout, arrowUpLayout, offsetSeekbarLayout, seekContainer,
			colorLayout, autoLayout, bwLayout, lassoLayout, zoomLayout;
	ImageView tbgImage;
	private TextView txtDesc;
	TextView txtUndo, txtRedo;
	ImageButton undoButton, redoButton;
	private ImageButton saveButton;
	ImageButton autoButton, eraseButton, lassoButton, zoomButton,
			restoreButton;
	private ImageButton upButton, backButton;
	private ImageButton bgButton;
	private RelativeLayout saveImageLayout;
	private ImageView overlayImage;
	private TextView headerText;
	private TextView saveText;
	private SeekBar radiusSeekBar, thresholdSeekBar, offsetSeekBar,
			offsetSeekBar1, offsetSeekBar2;
	SharedPreferences prefs;
	/**
	 * The two arrays run in parallel: index 0 to 4 is auto, erase, restore, lasso, zoom in both
	 * toolbar rows, and selectTool relies on that matching order.
	 */
	private View toolLayouts[] = new View[5];
	private View toolLayouts1[] = new View[5];
	/**
	 * Cleared at the start of every importImage so an earlier failed import does not carry over.
	 */
	boolean importFailed = false;
	private AdView adView;
	private AlertDialog.Builder alertBuilder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_eraser1);
		slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down);
		scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.scale_anim);
		// Must run before anything below, because the tutorial block and the ad block use fields
		// that only bindViews assigns.
		bindViews();

		((TextView) findViewById(R.id.headertext)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_offset)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_offset1)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_offset2)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_radius)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_threshold)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_inside)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_outside)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_erase)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_auto)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_lasso)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_restore)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_zoom)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_erase1)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_auto1)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_lasso1)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_restore1)).setTypeface(typeface);
		((TextView) findViewById(R.id.txt_zoom1)).setTypeface(typeface);
		// The tutorial flag defaults to false, so the tutorial shows only if a true value was
		// stored under this key.
		prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		tutorialNeeded = prefs.getBoolean("needForTut", false);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		// For example, if dpToPx gives 360 px for 120dp on a 1920 px tall screen, availableHeight
		// is 1560.
		availableHeight = screenHeight
				- BitmapUtils.dpToPx(this, 120);

		backgroundIndex = 1;
		// Posted with a 1 ms delay rather than run directly, so the setter runs on the UI thread
		// after onCreate has returned.
		mainLayout.postDelayed(new EraserBackgroundSetter(this), 1);
		// In tutorial mode, the lower bar and a pulsing arrow are shown, and the back button, the
		// upper bar and the tool buttons and layouts of both rows are disabled, which steers the
		// user through the guided steps.
		if (tutorialNeeded) {
			upButtonsLayout.setVisibility(View.GONE);
			downButtonsLayout.setVisibility(View.VISIBLE);
			arrowUpLayout.setVisibility(View.VISIBLE);

			arrowUpLayout.startAnimation(scaleAnim);
			autoButton.setEnabled(false);
			eraseButton.setEnabled(false);

			restoreButton.setEnabled(false);

			lassoButton.setEnabled(false);

			zoomButton.setEnabled(false);

			upButtonsLayout.setEnabled(false);
			backButton.setEnabled(false);

			findViewById(R.id.erase_btn_lay1).setEnabled(false);
			findViewById(R.id.auto_btn_lay1).setEnabled(false);
			findViewById(R.id.lasso_btn_lay1).setEnabled(false);
			findViewById(R.id.restore_btn_lay1).setEnabled(false);
			findViewById(R.id.zoom_btn_lay1).setEnabled(false);

		}
		// Shows either the banner ad or the header text depending on connectivity. Any exception
		// is swallowed, so the screen still opens with whatever was visible before the failing
		// call.
		try {
			if (SaveSettings.isOnline(getApplicationContext())) {
				headerText = (TextView) findViewById(R.id.headertext);
				adView = (AdView) findViewById(R.id.bannerAds);

				headerText.setVisibility(View.GONE);
				adView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice("YOUR_TEST_DEVICE_ID")
						.tagForChildDirectedTreatment(true).build();

				adView.loadAd(adRequest);
			} else {
				headerText = (TextView) findViewById(R.id.headertext);
				adView = (AdView) findViewById(R.id.bannerAds);
				headerText.setVisibility(View.VISIBLE);
				adView.setVisibility(View.GONE);
				adView.getLayoutParams().height = 0;
			}
		} catch (Exception e) {
		}

		// The save button and its text label each get their own listener; both are meant to start
		// the same save.
		saveButton = (ImageButton) findViewById(R.id.ibSave);
		saveText = (TextView) findViewById(R.id.txtSave);
		saveButton.setOnClickListener(new EraserSaveButtonClickListener(this));

		saveText.setOnClickListener(new EraserSaveTextClickListener(this));
	}

	/**
	 * Looks up every view the activity uses and routes most clicks to onClick.
	 */
	private void bindViews() {
		arrowUpLayout = (RelativeLayout) findViewById(R.id.rel_arrow_up);
		autoLayout = (RelativeLayout) findViewById(R.id.rel_auto);
		colorLayout = (RelativeLayout) findViewById(R.id.rel_color);
		bwLayout = (RelativeLayout) findViewById(R.id.rel_bw);
		lassoLayout = (RelativeLayout) findViewById(R.id.rel_lasso);
		zoomLayout = (RelativeLayout) findViewById(R.id.rel_zoom);
		descLayout = (RelativeLayout) findViewById(R.id.rel_desc);
		instrLayout = (LinearLayout) findViewById(R.id.rel_instr);
		instr1Layout = (RelativeLayout) findViewById(R.id.rel_instr1);
		instr2Layout = (RelativeLayout) findViewById(R.id.rel_instr2);
		offsetSeekbarLayout = (RelativeLayout) findViewById(R.id.offset_seekbar_lay);

		seekContainer = (RelativeLayout) findViewById(R.id.rel_seek_container);

		autoBtnLayout = (RelativeLayout) findViewById(R.id.auto_btn_rel);
		eraseBtnLayout = (RelativeLayout) findViewById(R.id.erase_btn_rel);

		restoreBtnLayout = (RelativeLayout) findViewById(R.id.restore_btn_rel);
		lassoBtnLayout = (RelativeLayout) findViewById(R.id.lasso_btn_rel);
		zoomBtnLayout = (RelativeLayout) findViewById(R.id.zoom_btn_rel);

		headerText = (TextView) findViewById(R.id.headertext);
		txtDesc = (TextView) findViewById(R.id.txt_desc);
		mainLayout = (RelativeLayout) findViewById(R.id.main_rel);

		thresholdSeekLayout = (LinearLayout) findViewById(R.id.lay_threshold_seek);
		offsetSeekLayout = (LinearLayout) findViewById(R.id.lay_offset_seek);

		lassoCutLayout = (LinearLayout) findViewById(R.id.lay_lasso_cut);
		insideCutLayout = (RelativeLayout) findViewById(R.id.inside_cut_lay);
		outsideCutLayout = (RelativeLayout) findViewById(R.id.outside_cut_lay);

		undoButton = (ImageButton) findViewById(R.id.btn_undo);
		redoButton = (ImageButton) findViewById(R.id.btn_redo);

		upButton = (ImageButton) findViewById(R.id.btn_up);

		upButtonsLayout = (RelativeLayout) findViewById(R.id.rel_up_btns);
		downButtonsLayout = (RelativeLayout) findViewById(R.id.rel_down_btns);
		downLayout = (RelativeLayout) findViewById(R.id.rel_down);

		autoButton = (ImageButton) findViewById(R.id.auto_btn);
		eraseButton = (ImageButton) findViewById(R.id.erase_btn);
		restoreButton = (ImageButton) findViewById(R.id.restore_btn);
		lassoButton = (ImageButton) findViewById(R.id.lasso_btn);
		zoomButton = (ImageButton) findViewById(R.id.zoom_btn);

		backButton = (ImageButton) findViewById(R.id.btn_back);
		saveImageLayout = (RelativeLayout) findViewById(R.id.save_image_btn);
		bgButton = (ImageButton) findViewById(R.id.btn_bg);
		tbgImage = (ImageView) findViewById(R.id.tbg_img);

		txtUndo = (TextView) findViewById(R.id.txt_undo);
		txtRedo = (TextView) findViewById(R.id.txt_redo);

		upButton.setOnClickListener(this);
		downLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		undoButton.setOnClickListener(this);
		redoButton.setOnClickListener(this);
		// Undo and redo start disabled, since nothing has been edited yet.
		undoButton.setEnabled(false);
		redoButton.setEnabled(false);
		saveImageLayout.setOnClickListener(this);
		bgButton.setOnClickListener(this);
		eraseButton.setOnClickListener(this);
		autoButton.setOnClickListener(this);
		lassoButton.setOnClickListener(this);
		restoreButton.setOnClickListener(this);
		zoomButton.setOnClickListener(this);
		insideCutLayout.setOnClickListener(this);
		outsideCutLayout.setOnClickListener(this);

		// These indices must follow the same tool order as toolLayouts1 below, because selectTool
		// highlights both rows by index.
		toolLayouts[0] = findViewById(R.id.auto_btn_lay);
		toolLayouts[1] = findViewById(R.id.erase_btn_lay);

		toolLayouts[2] = findViewById(R.id.restore_btn_lay);
		toolLayouts[3] = findViewById(R.id.lasso_btn_lay);

		toolLayouts[4] = findViewById(R.id.zoom_btn_lay);

		toolLayouts1[0] = findViewById(R.id.auto_btn_lay1);
		toolLayouts1[1] = findViewById(R.id.erase_btn_lay1);

		toolLayouts1[2] = findViewById(R.id.restore_btn_lay1);
		toolLayouts1[3] = findViewById(R.id.lasso_btn_lay1);

		toolLayouts1[4] = findViewById(R.id.zoom_btn_lay1);

		offsetSeekBar = (SeekBar) findViewById(R.id.offset_seekbar);
		offsetSeekBar1 = (SeekBar) findViewById(R.id.offset_seekbar1);
		offsetSeekBar2 = (SeekBar) findViewById(R.id.offset_seekbar2);
		// One listener instance serves all three offset bars, so erase/restore, auto and lasso all
		// report offset changes through the same object.
		EraserOffsetListener offsetListener = new EraserOffsetListener(
				this);
		offsetSeekBar.setOnSeekBarChangeListener(offsetListener);
		offsetSeekBar1.setOnSeekBarChangeListener(offsetListener);
		offsetSeekBar2.setOnSeekBarChangeListener(offsetListener);

		radiusSeekBar = (SeekBar) findViewById(R.id.radius_seekbar);
		radiusSeekBar
				.setOnSeekBarChangeListener(new EraserRadiusListener(this));

		thresholdSeekBar = (SeekBar) findViewById(R.id.threshold_seekbar);
		thresholdSeekBar
				.setOnSeekBarChangeListener(new EraserThresholdListener(this));
	}

	/**
	 * Strips the padding from the editor's output and merges the result with the original. For
	 * example, a 600x400 image with a 126 px pad is fitted to 852x652, cropped by 126 on each
	 * side, then scaled to exactly 600x400 whatever size the crop produced. A null editor result
	 * simply closes the screen. An OutOfMemoryError is only logged, and the user stays in the
	 * editor without FeatherActivity starting.
	 */
	final void saveAndOpenFeather() {
		EraserActivity.resultBitmap = editorView.getFinalBitmap();
		if (EraserActivity.resultBitmap != null) {
			try {
				final int extra = BitmapUtils.dpToPx(this, 42);

				resultBitmap = BitmapUtils
						.fitToScreen(resultBitmap, imageWidth + extra + extra,
								imageHeight + extra + extra);
				resultBitmap = Bitmap.createBitmap(resultBitmap, extra, extra,
						resultBitmap.getWidth() - (extra + extra),
						resultBitmap.getHeight() - (extra + extra));
				resultBitmap = Bitmap.createScaledBitmap(resultBitmap,
						imageWidth, imageHeight, true);
				resultBitmap = BitmapUtils.mergeBitmaps(originalBitmap, resultBitmap);
				Intent intent = new Intent(this, FeatherActivity.class);
				// Request code 224 is the one onActivityResult checks before forwarding the
				// result.
				startActivityForResult(intent, 224);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		} else {
			finish();
		}
	}

	@Override
	@SuppressLint("ShowToast")
	public void onClick(View v) {
		// Without this guard, every tool case below would dereference the null editorView before
		// any import has finished.
		if (editorView == null && v.getId() != R.id.btn_back) {
			Toast.makeText(this, "Please import image!!!", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		// The outside and inside cut choices set which side of the lasso path is kept; both reveal
		// the offset bar and stop the tutorial pulse on the two choices.
		case R.id.outside_cut_lay:
			offsetSeekbarLayout.setVisibility(View.VISIBLE);
			editorView.setInsideCut(false);

			insideCutLayout.clearAnimation();
			outsideCutLayout.clearAnimation();
			break;
		case R.id.inside_cut_lay:
			offsetSeekbarLayout.setVisibility(View.VISIBLE);
			editorView.setInsideCut(true);

			insideCutLayout.clearAnimation();
			outsideCutLayout.clearAnimation();

			break;
		case R.id.btn_undo:
			// Undo runs on a worker thread behind a non-cancelable dialog. The dialog is handed to
			// the runnable, and nothing in this method dismisses it.
			ProgressDialog undoDialog = ProgressDialog.show(this, "",
					"Undoing...", true);
			undoDialog.setCancelable(false);
			Thread undoThread = new Thread(new EraserUndoRunnable(this,
					undoDialog));
			undoThread.start();

			break;
		case R.id.btn_bg:
			cycleBackground();
			break;
		case R.id.btn_up:
			setToolbarVisible(true);
			break;
		case R.id.btn_redo:
			ProgressDialog redoDialog = ProgressDialog.show(this, "",
					"Redoing...", true);
			redoDialog.setCancelable(false);
			Thread redoThread = new Thread(new EraserRedoRunnable(this,
					redoDialog));
			redoThread.start();
			break;
		case R.id.rel_down:
			setToolbarVisible(false);
			break;
		// Each tool answers to three ids: its second-row layout, its rel layout and its button.
		// Only the rel layout and the button collapse the toolbar afterwards.
		case R.id.auto_btn_lay1:
		case R.id.auto_btn_rel:
		case R.id.auto_btn:
			selectTool(R.id.auto_btn_lay);

			// Drawing tools give touch to the editor and remove any zoom listener from mainLayout;
			// the zoom case does the reverse.
			editorView.setTouchEnabled(true);
			mainLayout.setOnTouchListener(null);

			// In this switch, mode 0 is zoom, 1 erase, 2 auto, 3 lasso and 4 restore.
			editorView.setMODE(2);
			editorView.invalidate();
			if (v.getId() != R.id.auto_btn_lay1)
				setToolbarVisible(false);

			// During the tutorial, selecting the tool hides its hint, stops the button pulse and
			// shows the next instruction text.
			if (tutorialNeeded) {
				autoLayout.setVisibility(View.GONE);
				autoLayout.clearAnimation();
				txtDesc.setText("Drag POINTER to select background.");
				descLayout.setVisibility(View.VISIBLE);
				descLayout.startAnimation(scaleAnim);
				instrLayout.setVisibility(View.GONE);

				autoBtnLayout.clearAnimation();
			}
			break;
		case R.id.lasso_btn_lay1:
		case R.id.lasso_btn_rel:
		case R.id.lasso_btn:
			offsetSeekbarLayout.setVisibility(View.VISIBLE);
			selectTool(R.id.lasso_btn_lay);
			editorView.setTouchEnabled(true);
			mainLayout.setOnTouchListener(null);

			editorView.setMODE(3);
			editorView.invalidate();
			if (v.getId() != R.id.lasso_btn_lay1)
				setToolbarVisible(false);

			if (tutorialNeeded) {
				lassoLayout.setVisibility(View.GONE);
				lassoLayout.clearAnimation();
				txtDesc.setText("Draw a closed path.");
				descLayout.setVisibility(View.VISIBLE);
				descLayout.startAnimation(scaleAnim);

				lassoBtnLayout.clearAnimation();
			}
			break;
		case R.id.erase_btn_lay1:
		case R.id.erase_btn_rel:
		case R.id.erase_btn:
			selectTool(R.id.erase_btn_lay);

			editorView.setTouchEnabled(true);
			mainLayout.setOnTouchListener(null);
			editorView.setMODE(1);
			editorView.invalidate();
			if (v.getId() != R.id.erase_btn_lay1)
				setToolbarVisible(false);

			if (tutorialNeeded) {
				colorLayout.setVisibility(View.GONE);
				colorLayout.clearAnimation();
				txtDesc.setText("Drag POINTER to earse.");
				descLayout.setVisibility(View.VISIBLE);
				descLayout.startAnimation(scaleAnim);

				eraseBtnLayout.clearAnimation();
			}
			break;
		case R.id.restore_btn_lay1:
		case R.id.restore_btn_rel:
		case R.id.restore_btn:
			selectTool(R.id.restore_btn_lay);

			editorView.setTouchEnabled(true);
			mainLayout.setOnTouchListener(null);
			editorView.setMODE(4);
			editorView.invalidate();
			if (v.getId() != R.id.restore_btn_lay1)
				setToolbarVisible(false);

			if (tutorialNeeded) {
				bwLayout.setVisibility(View.GONE);
				bwLayout.clearAnimation();
				txtDesc.setText("Drag POINTER to restore image.");
				descLayout.setVisibility(View.VISIBLE);
				descLayout.startAnimation(scaleAnim);

				restoreBtnLayout.clearAnimation();
			}
			break;
		case R.id.zoom_btn_lay1:
		case R.id.zoom_btn_rel:
		case R.id.zoom_btn:
			editorView.setTouchEnabled(false);
			// A fresh zoom listener is attached each time zoom is picked; in tutorial mode it also
			// gets an instruction listener.
			ZoomTouchListener zoomListener = new ZoomTouchListener();
			mainLayout.setOnTouchListener(zoomListener);

			selectTool(R.id.zoom_btn_lay);

			editorView.setMODE(0);
			editorView.invalidate();
			if (v.getId() != R.id.zoom_btn_lay1)
				setToolbarVisible(false);

			if (tutorialNeeded) {
				zoomLayout.setVisibility(View.GONE);
				zoomLayout.clearAnimation();
				txtDesc.setText("Drag and pinch image to zoom.");
				descLayout.setVisibility(View.VISIBLE);
				descLayout.startAnimation(scaleAnim);

				zoomBtnLayout.clearAnimation();

				zoomListener.setListener(new EraserInstructionListener(this));

			}
			break;
		case R.id.save_image_btn:
			saveAndOpenFeather();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the request-224 launch is passed on, and this screen then closes.
		// A cancel leaves the user in the editor.
		if (resultCode == RESULT_OK && requestCode == 224) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// Always asks for confirmation and never calls the superclass, so the back key alone never
		// closes the screen.
		alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setMessage("Are you sure want to go home?");
		alertBuilder.setCancelable(true);

		alertBuilder.setPositiveButton("Yes",
				new SlashNavigationClickListener(this));

		alertBuilder.setNegativeButton("No", new DialogCancelClickListener(
				this));

		alertBuilder.create().show();

	}

	// Background image change
	private void cycleBackground() {
		// The index marks which backdrop loads next. For example, at index 1 it loads tbg1, shows
		// tbg2 on the button as a preview and moves to 2; at index 6 it loads tbg, previews tbg1
		// and wraps to 1. An index outside 1 to 6 changes nothing. The old image is cleared before
		// each new decode.
		Bitmap bm;
		if (backgroundIndex == 1) {
			backgroundIndex = 2;
			tbgImage.setImageBitmap(null);
			bm = BitmapUtils.decodeScaledResource(EraserActivity.this,
					R.drawable.tbg1, screenWidth, availableHeight);
			tbgImage.setImageBitmap(bm);
			bgButton.setBackgroundResource(R.drawable.tbg2);
		} else if (backgroundIndex == 2) {
			backgroundIndex = 3;
			tbgImage.setImageBitmap(null);
			bm = BitmapUtils.decodeScaledResource(EraserActivity.this,
					R.drawable.tbg2, screenWidth, availableHeight);
			tbgImage.setImageBitmap(bm);
			bgButton.setBackgroundResource(R.drawable.tbg3);
		} else if (backgroundIndex == 3) {
			backgroundIndex = 4;
			tbgImage.setImageBitmap(null);
			bm = BitmapUtils.decodeScaledResource(EraserActivity.this,
					R.drawable.tbg3, screenWidth, availableHeight);
			tbgImage.setImageBitmap(bm);
			bgButton.setBackgroundResource(R.drawable.tbg4);
		} else if (backgroundIndex == 4) {
			backgroundIndex = 5;
			tbgImage.setImageBitmap(null);
			bm = BitmapUtils.decodeScaledResource(EraserActivity.this,
					R.drawable.tbg4, screenWidth, availableHeight);
			tbgImage.setImageBitmap(bm);
			bgButton.setBackgroundResource(R.drawable.tbg5);
		} else if (backgroundIndex == 5) {
			backgroundIndex = 6;
			tbgImage.setImageBitmap(null);
			bm = BitmapUtils.decodeScaledResource(EraserActivity.this,
					R.drawable.tbg5, screenWidth, availableHeight);
			tbgImage.setImageBitmap(bm);
			bgButton.setBackgroundResource(R.drawable.tbg);
		} else if (backgroundIndex == 6) {
			backgroundIndex = 1;
			tbgImage.setImageBitmap(null);
			bm = BitmapUtils
					.decodeScaledResource(EraserActivity.this, R.drawable.tbg, screenWidth,
							availableHeight);
			tbgImage.setImageBitmap(bm);

			bgButton.setBackgroundResource(R.drawable.tbg1);
		}
	}

	/**
	 * Shows the upper bar only when it is not already visible, and hides it only when it is
	 * visible and no tutorial is running. The hide path only starts the animation; this method
	 * sets no visibility for it.
	 */
	private void setToolbarVisible(boolean visible) {

		if (visible) {
			if (upButtonsLayout.getVisibility() != View.VISIBLE) {
				upButtonsLayout.setVisibility(View.VISIBLE);
				upButtonsLayout.startAnimation(slideUpAnim);
				// The animation listener is attached after the animation has started, replacing
				// any listener left from the previous call on the same shared animation.
				slideUpAnim
						.setAnimationListener(new PanelHideAnimationListener(
								this));
			}
		} else {
			if (!tutorialNeeded
					&& upButtonsLayout.getVisibility() == View.VISIBLE) {
				upButtonsLayout.startAnimation(slideDownAnim);
				slideDownAnim
						.setAnimationListener(new PanelShowAnimationListener(
								this));
			}
		}
	}

	// Import image

	final void importImage() {
		importFailed = false;
		// The dialog cannot be cancelled; the worker task receives it, and the dismiss listener
		// set below reacts once it closes.
		ProgressDialog dialog = ProgressDialog.show(this, "",
				"Importing image...", true);
		dialog.setCancelable(false);
		Thread thread = new Thread(new EraserImageTask(this, dialog));
		thread.start();

		dialog.setOnDismissListener(new ImportDismissListener(this));
	}

	@SuppressLint("NewApi")
	final void setupEditor() {
		editorView = new EraserCanvasView(this);
		overlayImage = new ImageView(this);

		editorView.setImageBitmap(sourceBitmap);
		overlayImage.setImageBitmap(createOverlay(sourceBitmap));
		editorView.setTouchEnabled(false);
		editorView.setMODE(0);
		editorView.invalidate();
		offsetSeekBar.setProgress(225);
		radiusSeekBar.setProgress(18);
		thresholdSeekBar.setProgress(20);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.main_rel_parent);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
		mainLayout.removeAllViews();

		// Clears any zoom left on mainLayout from an earlier image.
		mainLayout.setScaleX(1);
		mainLayout.setScaleY(1);

		mainLayout.addView(overlayImage);
		mainLayout.addView(editorView);
		layout.setLayoutParams(params);
		editorView.invalidate();
		// The overlay stays hidden until the restore tool is picked.
		overlayImage.setVisibility(View.GONE);

		editorView.setUndoRedoListener(new UndoRedoStateListener(this));

		// Recycled only after both setImageBitmap and createOverlay have used it.
		sourceBitmap.recycle();
		// The tutorial and normal flows get different action listeners from the editor.
		if (tutorialNeeded) {
			editorView.setActionListener(new MainModeListener(this));
		} else {
			editorView.setActionListener(new SecondaryModeListener(this));
		}

	}

	final void updateProgress(int mode) {
		// Marshals the mode change onto the UI thread, so worker threads can call this method.
		EraserActivity.this.runOnUiThread(new ModeSwitchRunnable(this, mode));
	}

	public void updateViewOnUi(final TextView txtView, final int txtResId,
			final ImageView btn, final int resId, final boolean isEnabled) {
		// Posts the button and label update to the UI thread, so undo and redo workers can call
		// it.
		EraserActivity.this.runOnUiThread(new ButtonUpdateRunnable(this, btn,
				resId, isEnabled, txtView, txtResId));
	}

	/**
	 * Draws originalBitmap into a canvas padded by 42dp on each side and covers only the image
	 * area with green at alpha 80 out of 255. For example, a 600x400 image with a 126 px pad gives
	 * an 852x652 canvas, with the tint spanning 126 to 726 and 126 to 526. The source bitmap
	 * supplies only the pixel config.
	 */
	public Bitmap createOverlay(Bitmap sourceBmp) {
		Bitmap bmp = null;
		Paint tintPaint = new Paint();
		tintPaint.setColor(Color.GREEN);
		tintPaint.setAlpha(80);
		bmp = Bitmap.createBitmap(
				imageWidth + BitmapUtils.dpToPx(this, 42)
						+ BitmapUtils.dpToPx(this, 42), imageHeight
						+ BitmapUtils.dpToPx(this, 42)
						+ BitmapUtils.dpToPx(this, 42), sourceBmp.getConfig());
		Canvas c = new Canvas(bmp);
		// original bitmap
		c.drawColor(Color.TRANSPARENT);
		c.drawBitmap(EraserActivity.originalBitmap,
				BitmapUtils.dpToPx(this, 42), BitmapUtils.dpToPx(this, 42), null);

		c.drawRect(BitmapUtils.dpToPx(this, 42), BitmapUtils.dpToPx(this, 42),
				BitmapUtils.dpToPx(this, 42) + imageWidth, BitmapUtils.dpToPx(this, 42)
						+ imageHeight, tintPaint);

		// Fitted to the screen width and availableHeight so the overlay matches the size of the
		// area the editor is shown in.
		bmp = BitmapUtils.fitToScreen(bmp, screenWidth, availableHeight);

		return bmp;
	}

	@SuppressLint("NewApi")
	public void selectTool(int resId) {
		// Gives the selected index the highlighted background in both rows. Unselected items get
		// the plain background in the first row but a transparent one in the second.
		for (int i = 0; i < toolLayouts.length; i++) {
			if (toolLayouts[i].getId() == resId) {
				toolLayouts[i].setBackgroundResource(R.drawable.crop_buttons1);
				toolLayouts1[i].setBackgroundResource(R.drawable.crop_buttons1);
			} else {
				toolLayouts[i].setBackgroundResource(R.drawable.crop_buttons);
				toolLayouts1[i].setBackgroundColor(Color.TRANSPARENT);
			}
		}
		if (resId == R.id.erase_btn_lay) {
			// The offset bar shows the editor offset shifted by 150, so an offset of 0 appears as
			// progress 150.
			offsetSeekBar.setProgress(editorView.getOffset() + 150);
			offsetSeekLayout.setVisibility(View.VISIBLE);
			thresholdSeekLayout.setVisibility(View.GONE);
			lassoCutLayout.setVisibility(View.GONE);
			headerText.setText("Manual");
		}
		if (resId == R.id.auto_btn_lay) {
			offsetSeekBar1.setProgress(editorView.getOffset() + 150);
			offsetSeekLayout.setVisibility(View.GONE);
			thresholdSeekLayout.setVisibility(View.VISIBLE);
			lassoCutLayout.setVisibility(View.GONE);
			headerText.setText("Auto");
		}
		if (resId == R.id.lasso_btn_lay) {
			offsetSeekBar2.setProgress(editorView.getOffset() + 150);
			offsetSeekLayout.setVisibility(View.GONE);
			thresholdSeekLayout.setVisibility(View.GONE);
			lassoCutLayout.setVisibility(View.VISIBLE);
			headerText.setText("Extract");
		}
		if (resId == R.id.restore_btn_lay) {
			offsetSeekBar.setProgress(editorView.getOffset() + 150);
			offsetSeekLayout.setVisibility(View.VISIBLE);
			thresholdSeekLayout.setVisibility(View.GONE);
			lassoCutLayout.setVisibility(View.GONE);
			headerText.setText("Restore");
		}
		if (resId == R.id.zoom_btn_lay) {
			offsetSeekLayout.setVisibility(View.GONE);
			thresholdSeekLayout.setVisibility(View.GONE);
			lassoCutLayout.setVisibility(View.GONE);
			headerText.setText("Zoom");
		}
		// The tinted overlay is shown only for restore.
		if (resId == R.id.restore_btn_lay) {
			overlayImage.setVisibility(View.VISIBLE);
		} else {
			overlayImage.setVisibility(View.GONE);
		}
		// Every tool except zoom passes mainLayout's current X scale to the editor, so its drawing
		// stays in step with the zoom level.
		if (resId != R.id.zoom_btn_lay) {

			editorView.updateScale(mainLayout.getScaleX());
		}
	}

	@Override
	protected void onDestroy() {
		// Guards against a second recycle, since setupEditor has already recycled this bitmap once
		// an image has loaded.
		if (sourceBitmap != null) {
			sourceBitmap.recycle();
			sourceBitmap = null;
		}
		// The editor's dialog is dismissed when the activity is destroyed.
		if (editorView != null && editorView.progressDialog != null
				&& editorView.progressDialog.isShowing()) {
			// A dialog still showing when the activity is destroyed would leak its window.
			editorView.progressDialog.dismiss();
		}
		// The ad view is destroyed inside a catch that ignores any failure, so onDestroy still
		// reaches the superclass call.
		try {
			if (adView != null)
				adView.destroy();
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// adView is assigned only inside onCreate's ad block, so it may still be null here.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes the banner only if onCreate's ad block assigned it.
		if (adView != null) {
			adView.resume();
		}
	}
}
