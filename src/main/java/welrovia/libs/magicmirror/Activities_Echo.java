/*
 * Shows one photo repeated in twelve preset layouts of stacked image views, each slot with its own
 * alpha, over a chosen background picture, and lets the user pinch-zoom and drag the composed
 * layout. onCreate decodes a bundled image, shrinks it to 90% with scaleBitmap, writes a temporary
 * PNG copy, builds a horizontally flipped copy with mirrorBitmap and fills every slot through
 * setPreviewImages. selectBgs keeps exactly one layout visible, SetBackground and openGallery
 * change the backdrop, and onActivityResult rebuilds the bitmaps from a new source image.
 * sourceBitmap and its cached size must be set before scaleBitmap, and echoBitmap before
 * mirrorBitmap and setPreviewImages. Zoom and pan state lives in package-visible fields that
 * onTouchEvent, resetTransform and the listener objects built in onCreate, each given this
 * activity, all work on.
 */
package welrovia.libs.magicmirror;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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
import welrovia.libs.save.SaveHelper;
import welrovia.libs.save.SaveSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lint's new-API check is silenced for the whole class, so calls such as setScaleX, setPivotX and
 * setTranslationX give no minimum-level warning here.
 */
@SuppressLint("NewApi")
public class Activities_Echo extends Activity {

	// interstital ad
	private InterstitialAd interstitialAd;

	// draw echo views
	Bitmap sourceBitmap;
	/**
	 * bitmapWidth and bitmapHeight cache the size of sourceBitmap for scaleBitmap, which reads
	 * these fields rather than the bitmap, so both places that replace sourceBitmap update them
	 * right after.
	 */
	int screenWidth, screenHeight, bitmapWidth, bitmapHeight;
	/**
	 * One field per image slot: layouts 1 to 12 have 6, 6, 5, 5, 9, 3, 3, 9, 6, 6, 9 and 9 slots.
	 * They stay null until initEchoViews binds them, so setPreviewImages must run after it, as
	 * onCreate orders.
	 */
	private ImageView echoView1Image1, echoView1Image2, echoView1Image3,
			echoView1Image4, echoView1Image5, echoView1Image6,
			echoView2Image1, echoView2Image2, echoView2Image3, echoView2Image4,
			echoView2Image5, echoView2Image6, echoView3Image1,
			echoView3Image2, echoView3Image3, echoView3Image4, echoView3Image5,
			echoView4Image1, echoView4Image2, echoView4Image3, echoView4Image4,
			echoView4Image5, echoView5Image1, echoView5Image2, echoView5Image3,
			echoView5Image4, echoView5Image5, echoView5Image6, echoView5Image7,
			echoView5Image8, echoView5Image9, echoView6Image1, echoView6Image2,
			echoView6Image3, echoView7Image1, echoView7Image2, echoView7Image3,
			echoView8Image1, echoView8Image2, echoView8Image3, echoView8Image4,
			echoView8Image5, echoView8Image6, echoView8Image7, echoView8Image8,
			echoView8Image9, echoView9Image1, echoView9Image2, echoView9Image3,
			echoView9Image4, echoView9Image5, echoView9Image6,
			echoView10Image1, echoView10Image2, echoView10Image3,
			echoView10Image4, echoView10Image5, echoView10Image6,
			echoView11Image1, echoView11Image2, echoView11Image3,
			echoView11Image4, echoView11Image5, echoView11Image6,
			echoView11Image7, echoView11Image8, echoView11Image9,
			echoView12Image1, echoView12Image2, echoView12Image3,
			echoView12Image4, echoView12Image5, echoView12Image6,
			echoView12Image7, echoView12Image8, echoView12Image9;
	/**
	 * The background picture behind the layouts; SetBackground swaps in a drawable and request 108
	 * in onActivityResult swaps in a bitmap.
	 */
	ImageView echoPhoto;

	// save method
	final void saveInBackground(Bitmap echoBitmap) {
		// The task gets this activity as both of its first two arguments, plus the bitmap to
		// write.
		new SaveImageTask(this, this, echoBitmap).execute();
	}

	/**
	 * The result is false when the file can't be written. bgName and opacNum are not read.
	 */
	public boolean saveImage(String bgName, int opacNum, Bitmap bitmap) {
		// Starts true and only the two catch blocks clear it, so any failure to create or write
		// the file reports false.
		boolean result = true;
		// The target folder is the external storage root plus /DCIM/, the app_name string and
		// /saved/; with an app name of Echo that gives <root>/DCIM/Echo/saved/.
		String file_path = Environment.getExternalStorageDirectory()
				.toString()
				+ "/DCIM/"
				+ getApplicationContext().getResources().getString(
						R.string.app_name) + "/" + "saved" + "/";
		try {
			File dir = new File(file_path);
			// The result of mkdirs is not checked; if the folder still does not exist, opening the
			// stream below throws FileNotFoundException and the method returns false.
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// The whole PNG is encoded into memory first and then written to the file in one call.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// The scan intent carries the file's URI so the media scanner indexes this exact file.
			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			// The name comes from the static SaveSettings.fileName, which has to be set before
			// this call; string concatenation turns a null name into null.png.
			File imageFile = new File(file_path, SaveSettings.fileName + ".png");
			mediaScanIntent.setData(Uri.fromFile(imageFile));
			// createNewFile returns false when the file already exists; that result is ignored and
			// the stream below opens either way.
			imageFile.createNewFile();
			// A file with this name is replaced.
			try (FileOutputStream fo = new FileOutputStream(imageFile)) {
				// The quality argument is ignored for PNG, which is lossless.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
				// Try-with-resources closes the stream even when write throws, and the exception
				// then reaches the catch blocks.
				fo.write(bytes.toByteArray());
			}
			// The scan broadcast goes out once the file is written.
			Activities_Echo.this.sendBroadcast(mediaScanIntent);
		} catch (FileNotFoundException e) {
			// FileNotFoundException is a subclass of IOException and must be caught first; both
			// paths log, return false and send no scan broadcast.
			e.printStackTrace();
			result = false;
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		}
		return result;

	}

	// save method ends here

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Steps here depend on order: views must be bound before images are set, and the transform
		// fields must exist before any touch event arrives.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitys_echo);
		// Private preferences file named myshare; its editor is created once and kept in
		// prefsEditor.
		prefs = getSharedPreferences("myshare", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// The ad object must exist and have its unit id before loadAd, which calls isLoaded on the
		// field without a null check.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
		interstitialAd.setAdListener(new EchoAdListener(this));
		loadAd();

		new EchoZoomerView(getApplicationContext());
		// Both scroll strips start INVISIBLE, which hides them but keeps their layout space,
		// unlike GONE.
		echoScroll = (HorizontalScrollView) findViewById(R.id.hscEchoView);
		echoScroll.setVisibility(View.INVISIBLE);
		// Binds all layout containers and slot views; setPreviewImages further down dereferences
		// every one of them.
		initEchoViews();

		backgroundScroll = (HorizontalScrollView) findViewById(R.id.hscCropImage);
		backgroundScroll.setVisibility(View.INVISIBLE);

		// A bundled demo drawable is the source image until request 1009 delivers a replacement.
		sourceBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_image);
		bitmapWidth = sourceBitmap.getWidth();
		bitmapHeight = sourceBitmap.getHeight();

		// Screen size in physical pixels from the current display metrics.
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		// echoBitmap is the 90% copy of the source, then written to the temp file, which also sets
		// tempUri.
		echoBitmap = scaleBitmap();
		saveTempFile(echoBitmap);

		saveButton = (ImageButton) findViewById(R.id.ibEchoSave);
		cropButton = (ImageButton) findViewById(R.id.ibEchoCropImage);
		flipButton = (ImageButton) findViewById(R.id.ibEchoFlip);
		mirrorButton = (ImageButton) findViewById(R.id.ibEchoMirror);
		backgroundButton = (ImageButton) findViewById(R.id.ibEchoBackground);
		// echoLayout is the view that setPivot, applyScale and applyTranslation transform.
		echoLayout = (RelativeLayout) findViewById(R.id.relativeEcho2);

		ImageButton helpButton = (ImageButton) findViewById(R.id.ibEchoHelp);
		helpButton.setOnClickListener(new HelpClickListener(this, helpButton));

		// The flipped copy must be built from the current echoBitmap before setPreviewImages,
		// which uses both.
		mirroredBitmap = mirrorBitmap(echoBitmap);
		setPreviewImages();

		saveButton.setOnClickListener(new SaveClickListener(this));

		mirrorButton.setOnClickListener(new MirrorClickListener(this));
		backgroundButton.setOnClickListener(new BackgroundClickListener(this));
		flipButton.setOnClickListener(new FlipClickListener(this));

		// resetTransform creates the translation point; until it runs translation is null and
		// applyTranslation would throw, so it has to come before any touch is handled.
		scaleDetector = new ScaleGestureDetector(this, new ScaleListener(this));
		resetTransform();

		cropButton.setOnClickListener(new CropClickListener(this));

	}

	/**
	 * Hidden in onCreate; like most fields here it is package-visible, so the listener classes in
	 * this package can reach it through the activity they were given.
	 */
	HorizontalScrollView echoScroll;
	/**
	 * Horizontal flip of echoBitmap, shown only in slots 4 to 6 of layouts 9 and 10.
	 */
	Bitmap mirroredBitmap;
	/**
	 * The twelve layout containers; initEchoViews and selectBgs keep exactly one of them VISIBLE.
	 */
	RelativeLayout echoView1, echoView2, echoView3, echoView4, echoView5,
			echoView6, echoView7, echoView8, echoView9, echoView10,
			echoView11, echoView12;
	HorizontalScrollView backgroundScroll;
	RelativeLayout echoLayout;
	/**
	 * The 90% copy of sourceBitmap that appears in every slot except the mirrored ones.
	 */
	Bitmap echoBitmap;
	SaveHelper saveHelper;
	/**
	 * Set only after a successful temp write; a null or recycled bitmap or a failed write leaves
	 * the previous value, or null.
	 */
	Uri tempUri;
	/**
	 * Pan offset of echoLayout in raw screen pixels, measured from the point where the current
	 * drag began.
	 */
	private PointF translation;
	private ScaleGestureDetector scaleDetector;
	private PointF touchStart;
	/**
	 * 1f means no zoom; panning only starts while the scale differs from 1f.
	 */
	float zoomScale = 1f;
	/**
	 * While true, onTouchEvent drops the press point and so does not pan. This class only clears
	 * it, in resetTransform, or on a secondary-finger lift when pendingReset is also set.
	 */
	boolean gestureLocked;
	boolean pendingReset;// reset after gesture ends

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees the event first, so any scale callback it fires updates zoomScale and
		// the flags before the checks below read them.
		scaleDetector.onTouchEvent(event);
		// Raw screen coordinates are used, not view-relative ones, so the moving layout's own
		// offset does not feed back into the delta.
		float x = event.getRawX();
		float y = event.getRawY();
		if (zoomScale != 1f && !gestureLocked) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				touchStart = new PointF(x, y);
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (touchStart != null) {
					// The offset is replaced, not added to: a press at (100, 200) then a move to
					// (130, 180) gives (30, -20), and a later drag of 5 px from a new press leaves
					// an offset of 5.
					translation.x = x - touchStart.x;
					translation.y = y - touchStart.y;
					applyTranslation();
				}
			}
		} else {
			// At scale 1 or while locked, any stored press point is dropped, so the move check
			// below finds nothing to pan with.
			touchStart = null;
		}
		// A stored press point pans the layout on every move. It is dropped above while the
		// scale is 1 or a pinch holds the lock, so a pan needs a new press after either.
		if (event.getAction() == MotionEvent.ACTION_MOVE
				&& touchStart != null) {
			translation.x = x - touchStart.x;
			translation.y = y - touchStart.y;
			applyTranslation();
		}
		if (gestureLocked && pendingReset) {
			// getActionMasked strips the pointer index, so ACTION_POINTER_UP matches whichever
			// non-primary finger lifts; both flags clear together.
			if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
				pendingReset = false;
				gestureLocked = false;
			}
		}
		// Returning true consumes every touch, so the whole gesture keeps arriving here.
		return true;
	}

	@SuppressLint("NewApi")
	final void setPivot(float px, float py) {
		echoLayout.setPivotX(px);
		echoLayout.setPivotY(py);
	}

	@SuppressLint("NewApi")
	final void applyScale() {
		// The same factor goes on both axes, so a zoomScale of 1.5 draws the layout at 150% around
		// the pivot.
		echoLayout.setScaleX(zoomScale);
		echoLayout.setScaleY(zoomScale);
	}

	@SuppressLint("NewApi")
	private void applyTranslation() {
		// Requires translation to be non-null, which resetTransform guarantees from onCreate on.
		echoLayout.setTranslationX(translation.x);
		echoLayout.setTranslationY(translation.y);
	}

	/**
	 * Returns echoLayout to no zoom and no offset; pendingReset is left as it is, and a stored
	 * press point is cleared by the next touch because the scale is now 1.
	 */
	private void resetTransform() {
		setPivot(0f, 0f);
		zoomScale = 1f;
		applyScale();
		translation = new PointF(0f, 0f);
		applyTranslation();
		gestureLocked = false;
	}

	public void openGallery(View v) {
		Intent i = new Intent(this, Activities_Gallery.class);
		i.setType("image/*");
		i.putExtra("cropDialog", true);
		i.putExtra("portLand", 2);
		startActivityForResult(i, 108);
	}

	/**
	 * Puts echoBitmap in every slot except slots 4 to 6 of layouts 9 and 10, which get the
	 * mirrored copy. Setting the same alpha values again on each call keeps repeated calls, such
	 * as after a new image arrives, in the same state.
	 */
	public void setPreviewImages() {
		echoView1Image1.setImageBitmap(echoBitmap);
		echoView1Image2.setImageBitmap(echoBitmap);
		echoView1Image3.setImageBitmap(echoBitmap);
		echoView1Image4.setImageBitmap(echoBitmap);
		echoView1Image5.setImageBitmap(echoBitmap);
		echoView1Image6.setImageBitmap(echoBitmap);
		echoView2Image1.setImageBitmap(echoBitmap);
		echoView2Image2.setImageBitmap(echoBitmap);
		echoView2Image3.setImageBitmap(echoBitmap);
		echoView2Image4.setImageBitmap(echoBitmap);
		echoView2Image5.setImageBitmap(echoBitmap);
		echoView2Image6.setImageBitmap(echoBitmap);
		echoView3Image1.setImageBitmap(echoBitmap);
		echoView3Image2.setImageBitmap(echoBitmap);
		echoView3Image3.setImageBitmap(echoBitmap);
		echoView3Image4.setImageBitmap(echoBitmap);
		echoView3Image5.setImageBitmap(echoBitmap);
		echoView4Image1.setImageBitmap(echoBitmap);
		echoView4Image2.setImageBitmap(echoBitmap);
		echoView4Image3.setImageBitmap(echoBitmap);
		echoView4Image4.setImageBitmap(echoBitmap);
		echoView4Image5.setImageBitmap(echoBitmap);
		echoView5Image1.setImageBitmap(echoBitmap);
		echoView5Image2.setImageBitmap(echoBitmap);
		echoView5Image3.setImageBitmap(echoBitmap);
		echoView5Image4.setImageBitmap(echoBitmap);
		echoView5Image5.setImageBitmap(echoBitmap);
		echoView5Image6.setImageBitmap(echoBitmap);
		echoView5Image7.setImageBitmap(echoBitmap);
		echoView5Image8.setImageBitmap(echoBitmap);
		echoView5Image9.setImageBitmap(echoBitmap);
		echoView6Image1.setImageBitmap(echoBitmap);
		echoView6Image2.setImageBitmap(echoBitmap);
		echoView6Image3.setImageBitmap(echoBitmap);
		echoView7Image1.setImageBitmap(echoBitmap);
		echoView7Image2.setImageBitmap(echoBitmap);
		echoView7Image3.setImageBitmap(echoBitmap);
		echoView8Image1.setImageBitmap(echoBitmap);
		echoView8Image2.setImageBitmap(echoBitmap);
		echoView8Image3.setImageBitmap(echoBitmap);
		echoView8Image4.setImageBitmap(echoBitmap);
		echoView8Image5.setImageBitmap(echoBitmap);
		echoView8Image6.setImageBitmap(echoBitmap);
		echoView8Image7.setImageBitmap(echoBitmap);
		echoView8Image8.setImageBitmap(echoBitmap);
		echoView8Image9.setImageBitmap(echoBitmap);
		echoView9Image1.setImageBitmap(echoBitmap);
		echoView9Image2.setImageBitmap(echoBitmap);
		echoView9Image3.setImageBitmap(echoBitmap);
		echoView9Image4.setImageBitmap(mirroredBitmap);
		echoView9Image5.setImageBitmap(mirroredBitmap);
		echoView9Image6.setImageBitmap(mirroredBitmap);
		echoView10Image1.setImageBitmap(echoBitmap);
		echoView10Image2.setImageBitmap(echoBitmap);
		echoView10Image3.setImageBitmap(echoBitmap);
		echoView10Image4.setImageBitmap(mirroredBitmap);
		echoView10Image5.setImageBitmap(mirroredBitmap);
		echoView10Image6.setImageBitmap(mirroredBitmap);
		echoView11Image1.setImageBitmap(echoBitmap);
		echoView11Image2.setImageBitmap(echoBitmap);
		echoView11Image3.setImageBitmap(echoBitmap);
		echoView11Image4.setImageBitmap(echoBitmap);
		echoView11Image5.setImageBitmap(echoBitmap);
		echoView11Image6.setImageBitmap(echoBitmap);
		echoView11Image7.setImageBitmap(echoBitmap);
		echoView11Image8.setImageBitmap(echoBitmap);
		echoView11Image9.setImageBitmap(echoBitmap);
		echoView12Image1.setImageBitmap(echoBitmap);
		echoView12Image2.setImageBitmap(echoBitmap);
		echoView12Image3.setImageBitmap(echoBitmap);
		echoView12Image4.setImageBitmap(echoBitmap);
		echoView12Image5.setImageBitmap(echoBitmap);
		echoView12Image6.setImageBitmap(echoBitmap);
		echoView12Image7.setImageBitmap(echoBitmap);
		echoView12Image8.setImageBitmap(echoBitmap);
		echoView12Image9.setImageBitmap(echoBitmap);
		// Alpha runs from 0 to 255, so 240 is about 94% opaque and 127 about 50%; slot 1 of each
		// layout here stays fully opaque, except in layout 5.
		echoView1Image2.setAlpha(240);
		echoView1Image3.setAlpha(210);
		echoView1Image4.setAlpha(167);
		echoView1Image5.setAlpha(127);
		echoView1Image6.setAlpha(100);
		echoView2Image2.setAlpha(240);
		echoView2Image3.setAlpha(210);
		echoView2Image4.setAlpha(167);
		echoView2Image5.setAlpha(127);
		echoView2Image6.setAlpha(127);
		echoView3Image2.setAlpha(240);
		echoView3Image3.setAlpha(210);
		echoView3Image4.setAlpha(127);
		echoView3Image5.setAlpha(100);
		echoView4Image2.setAlpha(240);
		echoView4Image3.setAlpha(210);
		echoView4Image4.setAlpha(127);
		echoView4Image5.setAlpha(100);
		// Layout 5 fades its first slot to about half while its middle slots get more opaque;
		// slots 7 to 9 keep full opacity.
		echoView5Image1.setAlpha(127);
		echoView5Image2.setAlpha(180);
		echoView5Image3.setAlpha(180);
		echoView5Image4.setAlpha(210);
		echoView5Image5.setAlpha(210);
		echoView5Image6.setAlpha(240);
		echoView5Image6.setAlpha(240);
		// Layout 8 keeps slots 1 to 3 fully opaque; layouts 6, 7 and 9 to 12 get no alpha at all.
		echoView8Image4.setAlpha(220);
		echoView8Image5.setAlpha(220);
		echoView8Image6.setAlpha(180);
		echoView8Image7.setAlpha(180);
		echoView8Image8.setAlpha(127);
		echoView8Image9.setAlpha(127);
	}

	/**
	 * findViewById returns null for an id absent from the inflated layout, so this needs
	 * setContentView first. The start state, with layout 1 visible and background 1 shown, matches
	 * the first cases of selectBgs and SetBackground.
	 */
	public void initEchoViews() {
		echoView1 = (RelativeLayout) findViewById(R.id.relativeEchoView1);
		echoView2 = (RelativeLayout) findViewById(R.id.relativeEchoView2);
		echoView3 = (RelativeLayout) findViewById(R.id.relativeEchoView3);
		echoView4 = (RelativeLayout) findViewById(R.id.relativeEchoView4);
		echoView5 = (RelativeLayout) findViewById(R.id.relativeEchoView5);
		echoView6 = (RelativeLayout) findViewById(R.id.relativeEchoView6);
		echoView7 = (RelativeLayout) findViewById(R.id.relativeEchoView7);
		echoView8 = (RelativeLayout) findViewById(R.id.relativeEchoView8);
		echoView9 = (RelativeLayout) findViewById(R.id.relativeEchoView9);
		echoView10 = (RelativeLayout) findViewById(R.id.relativeEchoView10);
		echoView11 = (RelativeLayout) findViewById(R.id.relativeEchoView11);
		echoView12 = (RelativeLayout) findViewById(R.id.relativeEchoView12);

		echoView1.setVisibility(View.VISIBLE);
		echoView2.setVisibility(View.INVISIBLE);
		echoView3.setVisibility(View.INVISIBLE);
		echoView4.setVisibility(View.INVISIBLE);
		echoView5.setVisibility(View.INVISIBLE);
		echoView6.setVisibility(View.INVISIBLE);
		echoView7.setVisibility(View.INVISIBLE);
		echoView8.setVisibility(View.INVISIBLE);
		echoView9.setVisibility(View.INVISIBLE);
		echoView10.setVisibility(View.INVISIBLE);
		echoView11.setVisibility(View.INVISIBLE);
		echoView12.setVisibility(View.INVISIBLE);
		echoPhoto = (ImageView) findViewById(R.id.imgEcho1);
		echoPhoto.setImageResource(R.drawable.image_big_echo_1);
		echoView1Image1 = (ImageView) findViewById(R.id.imageViewEchoView1_1);
		echoView1Image2 = (ImageView) findViewById(R.id.imageViewEchoView1_2);
		echoView1Image3 = (ImageView) findViewById(R.id.imageViewEchoView1_3);
		echoView1Image4 = (ImageView) findViewById(R.id.imageViewEchoView1_4);
		echoView1Image5 = (ImageView) findViewById(R.id.imageViewEchoView1_5);
		echoView1Image6 = (ImageView) findViewById(R.id.imageViewEchoView1_6);
		echoView2Image1 = (ImageView) findViewById(R.id.imageViewEchoView2_1);
		echoView2Image2 = (ImageView) findViewById(R.id.imageViewEchoView2_2);
		echoView2Image3 = (ImageView) findViewById(R.id.imageViewEchoView2_3);
		echoView2Image4 = (ImageView) findViewById(R.id.imageViewEchoView2_4);
		echoView2Image5 = (ImageView) findViewById(R.id.imageViewEchoView2_5);
		echoView2Image6 = (ImageView) findViewById(R.id.imageViewEchoView2_6);
		echoView3Image1 = (ImageView) findViewById(R.id.imageViewEchoView3_1);
		echoView3Image2 = (ImageView) findViewById(R.id.imageViewEchoView3_2);
		echoView3Image3 = (ImageView) findViewById(R.id.imageViewEchoView3_3);
		echoView3Image4 = (ImageView) findViewById(R.id.imageViewEchoView3_4);
		echoView3Image5 = (ImageView) findViewById(R.id.imageViewEchoView3_5);
		echoView4Image1 = (ImageView) findViewById(R.id.imageViewEchoView4_1);
		echoView4Image2 = (ImageView) findViewById(R.id.imageViewEchoView4_2);
		echoView4Image3 = (ImageView) findViewById(R.id.imageViewEchoView4_3);
		echoView4Image4 = (ImageView) findViewById(R.id.imageViewEchoView4_4);
		echoView4Image5 = (ImageView) findViewById(R.id.imageViewEchoView4_5);
		echoView5Image1 = (ImageView) findViewById(R.id.imageViewEchoView5_1);
		echoView5Image2 = (ImageView) findViewById(R.id.imageViewEchoView5_2);
		echoView5Image3 = (ImageView) findViewById(R.id.imageViewEchoView5_3);
		echoView5Image4 = (ImageView) findViewById(R.id.imageViewEchoView5_4);
		echoView5Image5 = (ImageView) findViewById(R.id.imageViewEchoView5_5);
		echoView5Image6 = (ImageView) findViewById(R.id.imageViewEchoView5_6);
		echoView5Image7 = (ImageView) findViewById(R.id.imageViewEchoView5_7);
		echoView5Image8 = (ImageView) findViewById(R.id.imageViewEchoView5_8);
		echoView5Image9 = (ImageView) findViewById(R.id.imageViewEchoView5_9);
		echoView6Image1 = (ImageView) findViewById(R.id.imageViewEchoView6_1);
		echoView6Image2 = (ImageView) findViewById(R.id.imageViewEchoView6_2);
		echoView6Image3 = (ImageView) findViewById(R.id.imageViewEchoView6_3);
		echoView7Image1 = (ImageView) findViewById(R.id.imageViewEchoView7_1);
		echoView7Image2 = (ImageView) findViewById(R.id.imageViewEchoView7_2);
		echoView7Image3 = (ImageView) findViewById(R.id.imageViewEchoView7_3);
		echoView8Image1 = (ImageView) findViewById(R.id.imageViewEchoView8_1);
		echoView8Image2 = (ImageView) findViewById(R.id.imageViewEchoView8_2);
		echoView8Image3 = (ImageView) findViewById(R.id.imageViewEchoView8_3);
		echoView8Image4 = (ImageView) findViewById(R.id.imageViewEchoView8_4);
		echoView8Image5 = (ImageView) findViewById(R.id.imageViewEchoView8_5);
		echoView8Image6 = (ImageView) findViewById(R.id.imageViewEchoView8_6);
		echoView8Image7 = (ImageView) findViewById(R.id.imageViewEchoView8_7);
		echoView8Image8 = (ImageView) findViewById(R.id.imageViewEchoView8_8);
		echoView8Image9 = (ImageView) findViewById(R.id.imageViewEchoView8_9);
		echoView9Image1 = (ImageView) findViewById(R.id.imageViewEchoView9_1);
		echoView9Image2 = (ImageView) findViewById(R.id.imageViewEchoView9_2);
		echoView9Image3 = (ImageView) findViewById(R.id.imageViewEchoView9_3);
		echoView9Image4 = (ImageView) findViewById(R.id.imageViewEchoView9_4);
		echoView9Image5 = (ImageView) findViewById(R.id.imageViewEchoView9_5);
		echoView9Image6 = (ImageView) findViewById(R.id.imageViewEchoView9_6);
		echoView10Image1 = (ImageView) findViewById(R.id.imageViewEchoView10_1);
		echoView10Image2 = (ImageView) findViewById(R.id.imageViewEchoView10_2);
		echoView10Image3 = (ImageView) findViewById(R.id.imageViewEchoView10_3);
		echoView10Image4 = (ImageView) findViewById(R.id.imageViewEchoView10_4);
		echoView10Image5 = (ImageView) findViewById(R.id.imageViewEchoView10_5);
		echoView10Image6 = (ImageView) findViewById(R.id.imageViewEchoView10_6);
		echoView11Image1 = (ImageView) findViewById(R.id.imageViewEchoView11_1);
		echoView11Image2 = (ImageView) findViewById(R.id.imageViewEchoView11_2);
		echoView11Image3 = (ImageView) findViewById(R.id.imageViewEchoView11_3);
		echoView11Image4 = (ImageView) findViewById(R.id.imageViewEchoView11_4);
		echoView11Image5 = (ImageView) findViewById(R.id.imageViewEchoView11_5);
		echoView11Image6 = (ImageView) findViewById(R.id.imageViewEchoView11_6);
		echoView11Image7 = (ImageView) findViewById(R.id.imageViewEchoView11_7);
		echoView11Image8 = (ImageView) findViewById(R.id.imageViewEchoView11_8);
		echoView11Image9 = (ImageView) findViewById(R.id.imageViewEchoView11_9);
		echoView12Image1 = (ImageView) findViewById(R.id.imageViewEchoView12_1);
		echoView12Image2 = (ImageView) findViewById(R.id.imageViewEchoView12_2);
		echoView12Image3 = (ImageView) findViewById(R.id.imageViewEchoView12_3);
		echoView12Image4 = (ImageView) findViewById(R.id.imageViewEchoView12_4);
		echoView12Image5 = (ImageView) findViewById(R.id.imageViewEchoView12_5);
		echoView12Image6 = (ImageView) findViewById(R.id.imageViewEchoView12_6);
		echoView12Image7 = (ImageView) findViewById(R.id.imageViewEchoView12_7);
		echoView12Image8 = (ImageView) findViewById(R.id.imageViewEchoView12_8);
		echoView12Image9 = (ImageView) findViewById(R.id.imageViewEchoView12_9);

	}

	/**
	 * Renders the relativeEcho1 container at its current size into an ARGB_8888 bitmap. It must
	 * already be laid out, since a width or height of 0 makes createBitmap throw
	 * IllegalArgumentException. View.draw does not apply the transform set on that view itself,
	 * while transforms on its descendants are drawn.
	 */
	final Bitmap captureLayout() {
		final RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeEcho1);
		Bitmap bmp = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		layout.draw(canvas);
		return bmp;

	}

	/**
	 * Writes the bitmap as PNG to a fixed file, Temp/abc.png under the external storage root, so
	 * each call overwrites the last, and on success points tempUri at it.
	 */
	public void saveTempFile(Bitmap bitmap) {

		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		FileOutputStream fOut = null;

		// java.io.File collapses the doubled separator, so the folder resolves to dcim/Temp.
		File root = new File(Environment.getExternalStorageDirectory()
				+ "/dcim//Temp");

		if (root.exists() == false) {
			root.mkdirs();
		}

		final File tempFile = new File(root, "abc.png");
		try {
			fOut = new FileOutputStream(tempFile);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		tempUri = Uri.fromFile(tempFile.getAbsoluteFile());

	}

	/**
	 * Maps each of the ten background buttons to its drawable; a view id not listed leaves the
	 * background as it is.
	 */
	public void SetBackground(View v) {
		switch (v.getId()) {
		case R.id.ibEchoBackground1:
			echoPhoto.setImageResource(R.drawable.image_big_echo_1);
			break;
		case R.id.ibEchoBackground2:
			echoPhoto.setImageResource(R.drawable.image_big_echo_2);
			break;
		case R.id.ibEchoBackground3:
			echoPhoto.setImageResource(R.drawable.image_big_echo_3);
			break;
		case R.id.ibEchoBackground4:
			echoPhoto.setImageResource(R.drawable.image_big_echo_4);
			break;
		case R.id.ibEchoBackground5:
			echoPhoto.setImageResource(R.drawable.image_big_echo_5);
			break;
		case R.id.ibEchoBackground6:
			echoPhoto.setImageResource(R.drawable.image_big_echo_6);
			break;
		case R.id.ibEchoBackground7:
			echoPhoto.setImageResource(R.drawable.image_big_echo_7);
			break;
		case R.id.ibEchoBackground8:
			echoPhoto.setImageResource(R.drawable.image_big_echo_8);
			break;
		case R.id.ibEchoBackground9:
			echoPhoto.setImageResource(R.drawable.image_big_echo_9);
			break;
		case R.id.ibEchoBackground10:
			echoPhoto.setImageResource(R.drawable.image_big_echo_10);
			break;
		}
	}

	/**
	 * preScale(-1, 1) flips left to right, and createBitmap shifts the result back into range, so
	 * a 900x600 input gives a 900x600 output with column 0 swapped with column 899. Filtering is
	 * off because a pure flip maps pixels one to one.
	 */
	public Bitmap mirrorBitmap(Bitmap input) {
		Matrix matrixMirrorY = new Matrix();
		matrixMirrorY.preScale(-1f, 1f);
		Bitmap result = Bitmap.createBitmap(input, 0, 0, input.getWidth(),
				input.getHeight(), matrixMirrorY, false);
		// DENSITY_DEFAULT is 160 dpi, so views scale this bitmap as a medium-density image.
		result.setDensity(DisplayMetrics.DENSITY_DEFAULT);

		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 108 matches openGallery. The picked image is read from
		// SaveSettings.backgroundBitmap, not from the intent; the intent only has to be non-null.
		if (requestCode == 108 && data != null) {
			try {
				echoPhoto.setImageBitmap(SaveSettings.backgroundBitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == 1009) {
			if (FeatherActivity.savedBitmap != null && data != null) {
				try {
					sourceBitmap = FeatherActivity.savedBitmap;
					bitmapWidth = sourceBitmap.getWidth();
					bitmapHeight = sourceBitmap.getHeight();

					echoBitmap = scaleBitmap();

					mirroredBitmap = mirrorBitmap(echoBitmap);
					setPreviewImages();
					// Clears zoom and pan so the new image starts untransformed.
					resetTransform();
				} catch (Exception e) {
					// Exceptions are swallowed; fields set before the failing step keep their new
					// values, so if scaleBitmap throws, sourceBitmap is new while echoBitmap and
					// the slots stay old.
					e.printStackTrace();
				}
			}

		}

	}

	/**
	 * Shrinks sourceBitmap to 90% on each axis, truncating: 1000x750 becomes 900x675. A size of 1
	 * becomes 0, and createBitmap then throws IllegalArgumentException.
	 */
	private Bitmap scaleBitmap() {
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, (int) (bitmapWidth * 0.9),
				(int) (bitmapHeight * 0.9));

		Bitmap scaledActualBitmap = Bitmap.createBitmap(
				(int) (bitmapWidth * 0.9), (int) (bitmapHeight * 0.9),
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(scaledActualBitmap);
		// A null source rect draws the whole source bitmap stretched into rect; the default Paint
		// sets no filtering flag.
		canvas.drawBitmap(sourceBitmap, null, rect, paint);

		return scaledActualBitmap;
	}

	/**
	 * Shows only the layout matching the clicked type button and hides the other eleven; an
	 * unlisted view id changes nothing.
	 */
	public void selectBgs(View v) {
		switch (v.getId()) {
		case R.id.ibEchoMirrorType1:
			echoView1.setVisibility(View.VISIBLE);
			echoView2.setVisibility(View.INVISIBLE);
			echoView3.setVisibility(View.INVISIBLE);
			echoView4.setVisibility(View.INVISIBLE);
			echoView5.setVisibility(View.INVISIBLE);
			echoView6.setVisibility(View.INVISIBLE);
			echoView7.setVisibility(View.INVISIBLE);
			echoView8.setVisibility(View.INVISIBLE);
			echoView9.setVisibility(View.INVISIBLE);
			echoView10.setVisibility(View.INVISIBLE);
			echoView11.setVisibility(View.INVISIBLE);
			echoView12.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType2:
			echoView1.setVisibility(View.INVISIBLE);
			echoView2.setVisibility(View.VISIBLE);
			echoView3.setVisibility(View.INVISIBLE);
			echoView4.setVisibility(View.INVISIBLE);
			echoView5.setVisibility(View.INVISIBLE);
			echoView6.setVisibility(View.INVISIBLE);
			echoView7.setVisibility(View.INVISIBLE);
			echoView8.setVisibility(View.INVISIBLE);
			echoView9.setVisibility(View.INVISIBLE);
			echoView10.setVisibility(View.INVISIBLE);
			echoView11.setVisibility(View.INVISIBLE);
			echoView12.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType3:
			echoView1.setVisibility(View.INVISIBLE);
			echoView2.setVisibility(View.INVISIBLE);
			echoView3.setVisibility(View.VISIBLE);
			echoView4.setVisibility(View.INVISIBLE);
			echoView5.setVisibility(View.INVISIBLE);
			echoView6.setVisibility(View.INVISIBLE);
			echoView7.setVisibility(View.INVISIBLE);
			echoView8.setVisibility(View.INVISIBLE);
			echoView9.setVisibility(View.INVISIBLE);
			echoView10.setVisibility(View.INVISIBLE);
			echoView11.setVisibility(View.INVISIBLE);
			echoView12.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType4:
			echoView1.setVisibility(View.INVISIBLE);
			echoView2.setVisibility(View.INVISIBLE);
			echoView3.setVisibility(View.INVISIBLE);
			echoView4.setVisibility(View.VISIBLE);
			echoView5.setVisibility(View.INVISIBLE);
			echoView6.setVisibility(View.INVISIBLE);
			echoView7.setVisibility(View.INVISIBLE);
			echoView8.setVisibility(View.INVISIBLE);
			echoView9.setVisibility(View.INVISIBLE);
			echoView10.setVisibility(View.INVISIBLE);
			echoView11.setVisibility(View.INVISIBLE);
			echoView12.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType5:
			echoView1.setVisibility(View.INVISIBLE);
			echoView2.setVisibility(View.INVISIBLE);
			echoView3.setVisibility(View.INVISIBLE);
			echoView4.setVisibility(View.INVISIBLE);
			echoView5.setVisibility(View.VISIBLE);
			echoView6.setVisibility(View.INVISIBLE);
			echoView7.setVisibility(View.INVISIBLE);
			echoView8.setVisibility(View.INVISIBLE);
			echoView9.setVisibility(View.INVISIBLE);
			echoView10.setVisibility(View.INVISIBLE);
			echoView11.setVisibility(View.INVISIBLE);
			echoView12.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType6:
			echoView1.setVisibility(View.INVISIBLE);
			echoView2.setVisibility(View.INVISIBLE);
			echoView3.setVisibility(View.INVISIBLE);
			echoView4.setVisibility(View.INVISIBLE);
			echoView5.setVisibility(View.INVISIBLE);
			echoView6.setVisibility(View.VISIBLE);
			echoView7.setVisibility(View.INVISIBLE);
			echoView8.setVisibility(View.INVISIBLE);
			echoView9.setVisibility(View.INVISIBLE);
			echoView10.setVisibility(View.INVISIBLE);
			echoView11.setVisibility(View.INVISIBLE);
			echoView12.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType7:
			echoView1.setVisibility(View.INVISIBLE);
			echoView2.setVisibility(View.INVISIBLE);
			echoView3.setVisibility(View.INVISIBLE);
			echoView4.setVisibility(View.INVISIBLE);
			echoView5.setVisibility(View.INVISIBLE);
			echoView6.setVisibility(View.INVISIBLE);
			echoView7.setVisibility(View.VISIBLE);
			echoView8.setVisibility(View.INVISIBLE);
			echoView9.setVisibility(View.INVISIBLE);
			echoView10.setVisibility(View.INVISIBLE);
			echoView11.setVisibility(View.INVISIBLE);
			echoView12.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType8:
			echoView1.setVisibility(View.INVISIBLE);
			echoView2.setVisibility(View.INVISIBLE);
			echoView3.setVisibility(View.INVISIBLE);
			echoView4.setVisibility(View.INVISIBLE);
			echoView5.setVisibility(View.INVISIBLE);
			echoView6.setVisibility(View.INVISIBLE);
			echoView7.setVisibility(View.INVISIBLE);
			echoView8.setVisibility(View.VISIBLE);
			echoView9.setVisibility(View.INVISIBLE);
			echoView10.setVisibility(View.INVISIBLE);
			echoView11.setVisibility(View.INVISIBLE);
			echoView12.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType9:
			echoView1.setVisibility(View.INVISIBLE);
			echoView2.setVisibility(View.INVISIBLE);
			echoView3.setVisibility(View.INVISIBLE);
			echoView4.setVisibility(View.INVISIBLE);
			echoView5.setVisibility(View.INVISIBLE);
			echoView6.setVisibility(View.INVISIBLE);
			echoView7.setVisibility(View.INVISIBLE);
			echoView8.setVisibility(View.INVISIBLE);
			echoView9.setVisibility(View.VISIBLE);
			echoView10.setVisibility(View.INVISIBLE);
			echoView11.setVisibility(View.INVISIBLE);
			echoView12.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType10:
			echoView1.setVisibility(View.INVISIBLE);
			echoView2.setVisibility(View.INVISIBLE);
			echoView3.setVisibility(View.INVISIBLE);
			echoView4.setVisibility(View.INVISIBLE);
			echoView5.setVisibility(View.INVISIBLE);
			echoView6.setVisibility(View.INVISIBLE);
			echoView7.setVisibility(View.INVISIBLE);
			echoView8.setVisibility(View.INVISIBLE);
			echoView9.setVisibility(View.INVISIBLE);
			echoView10.setVisibility(View.VISIBLE);
			echoView11.setVisibility(View.INVISIBLE);
			echoView12.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType11:
			echoView1.setVisibility(View.INVISIBLE);
			echoView2.setVisibility(View.INVISIBLE);
			echoView3.setVisibility(View.INVISIBLE);
			echoView4.setVisibility(View.INVISIBLE);
			echoView5.setVisibility(View.INVISIBLE);
			echoView6.setVisibility(View.INVISIBLE);
			echoView7.setVisibility(View.INVISIBLE);
			echoView8.setVisibility(View.INVISIBLE);
			echoView9.setVisibility(View.INVISIBLE);
			echoView10.setVisibility(View.INVISIBLE);
			echoView11.setVisibility(View.VISIBLE);
			echoView12.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType12:
			echoView1.setVisibility(View.INVISIBLE);
			echoView2.setVisibility(View.INVISIBLE);
			echoView3.setVisibility(View.INVISIBLE);
			echoView4.setVisibility(View.INVISIBLE);
			echoView5.setVisibility(View.INVISIBLE);
			echoView6.setVisibility(View.INVISIBLE);
			echoView7.setVisibility(View.INVISIBLE);
			echoView8.setVisibility(View.INVISIBLE);
			echoView9.setVisibility(View.INVISIBLE);
			echoView10.setVisibility(View.INVISIBLE);
			echoView11.setVisibility(View.INVISIBLE);
			echoView12.setVisibility(View.VISIBLE);
			break;
		}
	}

	// add interstitial advertisement
	final void showAd() {
		// Shows the interstitial when one is loaded, otherwise only asks for a load; nothing here
		// shows the ad once that load completes.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadAd();
		}
	}

	final void loadAd() {
		// Skips the request when an ad is already loaded; every request is tagged for
		// child-directed treatment.
		if (!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder()
					.tagForChildDirectedTreatment(true).build();
			interstitialAd.loadAd(adRequest);
		}
	}

	// save shared preferences
	private SharedPreferences prefs;
	/**
	 * Created once from prefs in onCreate; its edits only reach storage once apply or commit is
	 * called on it.
	 */
	SharedPreferences.Editor prefsEditor;
	/**
	 * These buttons are found in onCreate, and each gets its own click listener there.
	 */
	private ImageButton saveButton;
	private ImageButton cropButton;
	private ImageButton flipButton;
	private ImageButton mirrorButton;
	private ImageButton backgroundButton;

}
