/*
 * Runs the photo blender screen: a background image fills mainImage, and each picked photo is
 * added on top as a layer whose edges are blurred and which starts at alpha 125 of 255. Picks come
 * back through onActivityResult. Gallery or camera backgrounds are resized into one shared temp
 * file, decoded and fitted to the screen. Layer photos are resized, handed to
 * Activities_Flip_Image, and return under code 5 as a bitmap that addBlendLayer turns into a layer
 * view. A tutorial counter "tut" in the default preferences enables one button at a time: it moves
 * from 0 to 1 when a background loads and from 1 to 2 when a layer is added. Saving writes a PNG
 * under DCIM and asks the media scanner to index it.
 */
package welrovia.libs.mixer.blender;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;
import welrovia.libs.save.SaveHelper;
import welrovia.libs.save.SaveSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Button, seek bar and thumbnail behaviour lives in separate listener classes, each built with a
 * reference to this activity.
 */
public class Activities_Blender extends Activity {
	static Bitmap previewBitmap,cachedBitmap;
	private Bitmap currentBitmap;
	static ImageView selectedLayerImage=null;
	ImageView mainImage;

	private SharedPreferences sharedPrefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Default preferences that hold the tutorial step "tut". They are separate from sharedPrefs,
	 * which is the private "myshare" file.
	 */
	static SharedPreferences prefs;

	static Button cropButton, backgroundButton, opacityButton, saveButton,deleteButton,resetButton;

	private LinearLayout mainButtonLayout;
	private RelativeLayout blenderLayout;
	RelativeLayout subLayout,mainLayout;
	static RelativeLayout dialogLayout,seekbarLayout,functionLayout,blenderLayout1;

	private TextView headerText;
	static TextView opacityLabel,sizeLabel,backgroundHint,cropHint,saveHint,dragNote,resetLabel,deleteLabel,saveLabel;

	/**
	 * Track whether the background panel and the seek-bar panel are hidden. The background load
	 * methods set both to true when they hide those panels.
	 */
	static  Boolean backgroundDialogClosed=true,seekBarsClosed=true;
	
	/**
	 * Set to 1 whenever a result arrives under request codes 1 to 4.
	 */
	int pickerState=0;

	private InterstitialAd interstitialAd;

private Typeface typeface;

	private Animation slideAnimation;
	private SeekBar.OnSeekBarChangeListener sizeSeekBarListener;
	static SeekBar opacitySeekBar,sizeSeekBar;
	private ImageView colorButton, cameraButton, albumButton;
	private ImageView backgroundThumb1,backgroundThumb2,backgroundThumb3,backgroundThumb4,backgroundThumb5,backgroundThumb6,backgroundThumb7,backgroundThumb8,backgroundThumb9,backgroundThumb10;

SaveHelper saveHelper;
	int noRequestCode=-1;
	private Uri layerUri;
	Uri backgroundUri;
	 /**
	  * Edge blur radius in pixels. The starting 150 is half the size bar's starting maximum of
	  * 300, and addBlendLayer replaces it from each new layer's size.
	  */
	 int blurRadius=150;
	/**
	 * requestWindowFeature runs before setContentView because Android rejects window features
	 * requested after the content is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// removes title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// removes notification bar
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activitys_blender);

		// creating preferences for storing user data
		sharedPrefs = getSharedPreferences("myshare", MODE_PRIVATE);
		prefsEditor = sharedPrefs.edit();
		// The ad is created here and its first load is requested, so showInterstitialAd can find
		// it ready later.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ads_interstial));

		interstitialAd.setAdListener(new InterstitialAdListener(this));

		loadInterstitialAd();

		headerText=(TextView)findViewById(R.id.textHeader);
		mainImage = (ImageView) findViewById(R.id.ivBlenderMain);
		
		// main buttons
		cropButton = (Button) findViewById(R.id.butttonBlenderCropImage);
		backgroundButton = (Button) findViewById(R.id.buttonBlenderBackground);
		opacityButton = (Button) findViewById(R.id.buttonBlenderOpacity);
		saveButton = (Button) findViewById(R.id.buttonBlenderSave);
		deleteButton=(Button) findViewById(R.id.buttonBlenderDelete);
		resetButton=(Button) findViewById(R.id.buttonBlenderReset);
		
		
		colorButton = (ImageView) findViewById(R.id.buttonBlenderColor);
		cameraButton = (ImageView) findViewById(R.id.buttonBlenderCamera);
		albumButton = (ImageView) findViewById(R.id.buttonBlenderAlbum);
		

		blenderLayout = (RelativeLayout) findViewById(R.id.relativeBlender);
		
		mainButtonLayout = (LinearLayout) findViewById(R.id.linearBlenderMainButton);

		mainButtonLayout.setVisibility(RelativeLayout.INVISIBLE);
		// seek bar and progress
		opacitySeekBar=(SeekBar)findViewById(R.id.seekbarBlender1);
		// The range 0 to 255 matches a view alpha value. The starting 125 equals the alpha that
		// addBlendLayer gives each new layer's foreground.
		opacitySeekBar.setMax(255);
		opacitySeekBar.setProgress(125);
		
		 sizeSeekBar=(SeekBar)findViewById(R.id.seekbarBlender2);
		// This range only holds until the first layer arrives, because addBlendLayer resets both
		// the maximum and the progress from the layer's size.
		sizeSeekBar.setMax(300);
		sizeSeekBar.setProgress(blurRadius);

		mainLayout=(RelativeLayout)findViewById(R.id.relativeBlenderMain);
		subLayout=(RelativeLayout)findViewById(R.id.relativeBlenderSub);
		dialogLayout=(RelativeLayout)findViewById(R.id.relativeBlenderDialog);
		seekbarLayout=(RelativeLayout)findViewById(R.id.relativeBlenderSeekbar);
	
		// background Thumbnails
		backgroundThumb1=(ImageView)findViewById(R.id.buttonBlenderBackground1);
		backgroundThumb2=(ImageView)findViewById(R.id.buttonBlenderBackground2);
		backgroundThumb3=(ImageView)findViewById(R.id.buttonBlenderBackground3);
		backgroundThumb4=(ImageView)findViewById(R.id.buttonBlenderBackground4);
		backgroundThumb5=(ImageView)findViewById(R.id.buttonBlenderBackground5);
		backgroundThumb6=(ImageView)findViewById(R.id.buttonBlenderBackground6);
		backgroundThumb7=(ImageView)findViewById(R.id.buttonBlenderBackground7);
		backgroundThumb8=(ImageView)findViewById(R.id.buttonBlenderBackground8);
		backgroundThumb9=(ImageView)findViewById(R.id.buttonBlenderBackground9);
		backgroundThumb10=(ImageView)findViewById(R.id.buttonBlenderBackground10);
		
		
		functionLayout=(RelativeLayout)findViewById(R.id.relativeBlenderFunction);
		blenderLayout1=(RelativeLayout)findViewById(R.id.relativeBlender1);
		backgroundHint=(TextView)findViewById(R.id.textViewBlender3);
		cropHint=(TextView)findViewById(R.id.textViewBlender4);
		dragNote=(TextView)findViewById(R.id.textViewBlender6);
		saveHint=(TextView)findViewById(R.id.textViewBlender5);
		resetLabel=(TextView)findViewById(R.id.textViewReset);
		deleteLabel=(TextView)findViewById(R.id.textViewDelete);
		saveLabel=(TextView)findViewById(R.id.textViewSave);
		opacityLabel=(TextView)findViewById(R.id.textViewBlender1);
		sizeLabel=(TextView)findViewById(R.id.textViewBlender2);
		
// The font loads from the asset path in SaveSettings and is applied only to the header.
typeface = Typeface.createFromAsset(getAssets(), SaveSettings.fontPath);
headerText.setTypeface(typeface);

		
		// loading animation
		slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.drawable.selection);
		
		// animating the start
		mainButtonLayout.setVisibility(LinearLayout.VISIBLE);
		mainButtonLayout.startAnimation(slideAnimation);

		
			
// When "tut" is missing it reads as 9, which matches neither branch, so every button keeps its
// layout state. Step 0 enables only the background button, and step 1 enables only the crop
// button.
prefs=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());;

		// checking the tutorial state
		if(prefs.getInt("tut", 9) == 0) {
			backgroundHint.setVisibility(TextView.VISIBLE);
			
			backgroundButton.setEnabled(true);
			cropButton.setEnabled(false);
			opacityButton.setEnabled(false);
			resetButton.setEnabled(false);
			deleteButton.setEnabled(false);
			saveButton.setEnabled(false);

			

		} else if (prefs.getInt("tut", 9) == 1) {
			cropHint.setVisibility(TextView.VISIBLE);
			
			backgroundButton.setEnabled(false);
			cropButton.setEnabled(true);
			opacityButton.setEnabled(false);
			resetButton.setEnabled(false);
			deleteButton.setEnabled(false);
			saveButton.setEnabled(false);
		
		}

		// listeners

		cropButton.setOnClickListener(new CropClickListener(this));
	

		backgroundButton.setOnClickListener(new BackgroundClickListener(this));
		
		opacityButton.setOnClickListener(new OpacityClickListener(this));
		
		opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
		
		// The listener is also kept in a field so addBlendLayer can reattach it after detaching
		// it.
		sizeSeekBar.setOnSeekBarChangeListener( sizeSeekBarListener =new SizeSeekBarListener(this));

		colorButton.setOnClickListener(new ColorClickListener(this));
		
		cameraButton.setOnClickListener(new CameraClickListener(this));
		
		albumButton.setOnClickListener(new AlbumClickListener(this));

	
		resetButton.setOnClickListener(new ResetClickListener(this));

		deleteButton.setOnClickListener(new DeleteClickListener(this));

		saveButton.setOnClickListener(new SaveClickListener(this));

		backgroundThumb1.setOnClickListener(new BackgroundThumb1Listener(this));

		backgroundThumb2.setOnClickListener(new BackgroundThumb2Listener(this));

		backgroundThumb3.setOnClickListener(new BackgroundThumb3Listener(this));

		backgroundThumb4.setOnClickListener(new BackgroundThumb4Listener(this));

		backgroundThumb5.setOnClickListener(new BackgroundThumb5Listener(this));

		backgroundThumb6.setOnClickListener(new BackgroundThumb6Listener(this));

		backgroundThumb7.setOnClickListener(new BackgroundThumb7Listener(this));

		backgroundThumb8.setOnClickListener(new BackgroundThumb8Listener(this));

		backgroundThumb9.setOnClickListener(new BackgroundThumb9Listener(this));

		backgroundThumb10.setOnClickListener(new BackgroundThumb10Listener(this));

		// The starting image is decoded at its resource size and is not passed through
		// fitBitmapToScreen here, unlike in loadDefaultImage.
		mainImage.setImageBitmap(BitmapFactory
				.decodeResource(getResources(), R.drawable.image_big_mixer_1));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

      
        // Cancelled or failed picks are ignored entirely. Code 1 is the layer picker, 3 the
        // background picker and 4 the camera. Code 5 is the return from
        // Activities_Flip_Image, which hands its bitmap over through the static resultBitmap.
        if (resultCode == RESULT_OK) {
            if (resultCode == RESULT_OK) {

    			switch (requestCode) {

    			case 1:

    				try {
    					pickerState = 1;
    					loadLayerImage(resultCode, data);
    				} catch (IOException e) {
    					e.printStackTrace();
    				}

    				break;
    			case 2:

        			try {
        				pickerState = 1;
        } catch (Exception e) {
        	e.printStackTrace();
        }

    			break;

    			case 3:
    				try {
    					pickerState = 1;
    					loadBackgroundFromGallery(resultCode, data);
    				} catch (IOException e) {
    					e.printStackTrace();
    				}

    				break;
    				
    				case 4:

    	    			try {
    	    				pickerState = 1;
    	   loadBackgroundFromCamera(resultCode,data);
    	    } catch (Exception e) {
    	    	e.printStackTrace();
    	    }

    	    			break;
    	
    			
    				case 5:

    	    				
    	    				try {
    	    					// resultBitmap is a static field on Activities_Flip_Image and is
    	    					// read once that screen returns RESULT_OK. At tutorial step 1 the
    	    					// step becomes 2, and of the buttons set here only opacity stays
    	    					// enabled.
    	    					addBlendLayer(Activities_Flip_Image.resultBitmap);
    	    					if(prefs.getInt("tut", 9) == 1) {
    	    						backgroundButton.setEnabled(false);
    	    						cropButton.setEnabled(false);
    	    						opacityButton.setEnabled(true);
    	    						deleteButton.setEnabled(false);
    	    						saveButton.setEnabled(false);

    	    						SharedPreferences.Editor edit = prefs.edit();
    	    						edit.putInt("tut", 2);
    	    						edit.commit();

    	    					}
    	    				} catch (Exception e) {
    	    					e.printStackTrace();
    	    				}
    	    				

    	    				break;
    	    			
    			}
    			
        } 
        }

	}

	

	/**
	 * Resizes the picked image to screen width into the shared temp file, then sends that path to
	 * Activities_Flip_Image. The result comes back under code 5. A failed resize is logged and
	 * the flip screen is not opened.
	 */
	private void loadLayerImage(int resultCode, Intent data) throws IOException {
		layerUri = data.getData();
		String path = getPathFromUri(layerUri);

		// loadBackgroundFromGallery and loadBackgroundFromCamera write to this same temp path, so
		// each call overwrites the last.
		String destinationPath = Environment.getExternalStorageDirectory()
				+ "/" + SaveSettings.tempImageName;

		try {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			// The screen width in pixels is the target width passed to the resizer.
			int width = displaymetrics.widthPixels;

			ImageResizer.resizeImage(path, destinationPath,width);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// The flip screen opens only when resizing threw nothing.
		Intent i = new Intent(this, Activities_Flip_Image.class);

		i.putExtra("uri", destinationPath);

		startActivityForResult(i, 5);

	}



	@SuppressLint("NewApi") public void addBlendLayer(Bitmap backgroundBitmap){
		
		// The bitmap is fitted first, so the seek bar range, the blur radius and the layer all
		// follow the on-screen size rather than the source size.
		backgroundBitmap = fitBitmapToScreen( backgroundBitmap );
		RelativeLayout layer = new RelativeLayout(getApplicationContext());

		// This full, unblurred copy stays hidden underneath, while the visible foreground is the
		// copy with blurred edges.
		ImageView background = new ImageView(getApplicationContext());
		background.setImageBitmap(backgroundBitmap);
		background.setVisibility(RelativeLayout.INVISIBLE);
		layer.addView(background);

		ImageView foreground = new ImageView(getApplicationContext());

		// Detach the listener while the maximum and progress are changed.
		sizeSeekBar.setOnSeekBarChangeListener(null);
		// The seek bar maximum is one third of the shorter side. Example: a fitted 1080×720 bitmap
		// takes the height branch, giving a maximum of 720/3 = 240 and a progress and blurRadius
		// of 120. A square bitmap reaches the else branch, which computes the same values from the
		// width.
		int bgWidth = backgroundBitmap.getWidth();
		int bgHeight = backgroundBitmap.getHeight();
		// Assume a gradient size of 1/3 of the height or width, take the smallest one of the two
		if( bgHeight < bgWidth){
			sizeSeekBar.setMax(bgHeight / 3 );
			sizeSeekBar.setProgress( (bgHeight / 3) /2 );
			blurRadius = (bgHeight / 3) /2;
		}
		else if( bgWidth < bgHeight) {
			sizeSeekBar.setMax(bgWidth / 3 );
			sizeSeekBar.setProgress( (bgWidth / 3) /2 );
			blurRadius = (bgWidth / 3) /2;
		}
		else {
			sizeSeekBar.setMax(bgWidth / 3 );
			sizeSeekBar.setProgress( (bgWidth / 3 ) /2 );
			blurRadius = (bgWidth / 3 ) /2;
		}
		
		Bitmap foregroundBitmap = applyBlurMask( backgroundBitmap, blurRadius );
		foreground.setImageBitmap(foregroundBitmap);
		// The radius is stored as text in the content description so it can be read back from this
		// view later.
		foreground.setContentDescription( "" + blurRadius );
		
		// Above API 16 setImageAlpha is used. At 16 and below, the older setAlpha(int) sets the
		// same 0 to 255 image alpha.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
		    foreground.setAlpha(125);
		} else {
			foreground.setImageAlpha(125);
		}
		
		layer.addView(foreground);
		
		// Set OnSeekBarChange listener again
		sizeSeekBar.setOnSeekBarChangeListener( sizeSeekBarListener );

		// Each layer gets its own touch listener instance.
		layer.setOnTouchListener(new LayerTouchListener());
		
		// RelativeLayout draws its children in the order they were added, so the newest layer
		// appears on top.
		subLayout.addView(layer);
	}
	  /**
	   * Reads backgroundUri, which CameraClickListener points at the temp file before the camera
	   * starts. The passed Intent is not used.
	   */
	  private void loadBackgroundFromCamera(int resultCode, Intent data) {
	 String path = getPathFromUri(backgroundUri);

		String destinationPath = Environment.getExternalStorageDirectory()
				+ "/" + SaveSettings.tempImageName;

		try {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int width = displaymetrics.widthPixels;
			ImageResizer.resizeImage(path, destinationPath,width);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// Decodes the file the resizer just wrote to the temp path, then fits it to the screen.
		currentBitmap = BitmapFactory.decodeFile(destinationPath);
		currentBitmap=fitBitmapToScreen(currentBitmap);
		mainImage.setImageBitmap(currentBitmap);
		
		mainLayout.setBackgroundColor(Color.TRANSPARENT);
		// The container is sized exactly to the fitted bitmap.
		mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				currentBitmap.getWidth(), currentBitmap.getHeight()));
		
		
		// Both panels are hidden and marked closed, so the next button press starts from a closed
		// state.
		seekbarLayout.setVisibility(RelativeLayout.GONE);
		seekBarsClosed=true;
		dialogLayout.setVisibility(RelativeLayout.GONE);
		backgroundDialogClosed = true;

		// Tutorial step 0 becomes 1: the hint switches to crop and only the crop button stays
		// enabled. commit writes the change synchronously.
		if(prefs.getInt("tut", 9) == 0){
			dialogLayout.setVisibility(RelativeLayout.GONE);
			backgroundDialogClosed = true;

			backgroundHint.setVisibility(TextView.GONE);
			cropHint.setVisibility(TextView.VISIBLE);
			
backgroundButton.setEnabled(false);
			cropButton.setEnabled(true);
			opacityButton.setEnabled(false);
			resetButton.setEnabled(false);
			deleteButton.setEnabled(false);
			saveButton.setEnabled(false);


			SharedPreferences.Editor edit = prefs.edit();
			edit.putInt("tut", 1);
			edit.commit();
		}
	}

	/**
	 * Follows the same steps as loadBackgroundFromCamera, except that the source is the picked
	 * item's URI, which is kept in backgroundUri.
	 */
	private void loadBackgroundFromGallery(int resultCode, Intent data) throws IOException {
		backgroundUri = data.getData();
		String path = getPathFromUri(backgroundUri);

		String destinationPath = Environment.getExternalStorageDirectory()
				+ "/" + SaveSettings.tempImageName;

		try {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int width = displaymetrics.widthPixels;

			ImageResizer.resizeImage(path, destinationPath,width);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		

		currentBitmap = BitmapFactory.decodeFile(destinationPath);
		currentBitmap=fitBitmapToScreen(currentBitmap);
		mainImage.setImageBitmap(currentBitmap);
		
		mainLayout.setBackgroundColor(Color.TRANSPARENT);
		mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				currentBitmap.getWidth(), currentBitmap.getHeight()));
		
		
		seekbarLayout.setVisibility(RelativeLayout.GONE);
		seekBarsClosed=true;
		dialogLayout.setVisibility(RelativeLayout.GONE);
		backgroundDialogClosed = true;
		if(prefs.getInt("tut", 9) == 0){
			dialogLayout.setVisibility(RelativeLayout.GONE);
			backgroundDialogClosed = true;

			backgroundHint.setVisibility(TextView.GONE);
			cropHint.setVisibility(TextView.VISIBLE);
			
backgroundButton.setEnabled(false);
			cropButton.setEnabled(true);
			opacityButton.setEnabled(false);
			resetButton.setEnabled(false);
			deleteButton.setEnabled(false);
			saveButton.setEnabled(false);


			SharedPreferences.Editor edit = prefs.edit();
			edit.putInt("tut", 1);
			edit.commit();
		}

		

	}
	/**
	 * The path comes from the DATA column of the first row the resolver returns. When the query
	 * yields no cursor, the URI's own path is returned instead.
	 */
	private String getPathFromUri(Uri uri) {

		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		if (cursor == null) {
			return uri.getPath();
		} else {
			try {
				cursor.moveToFirst();
				return cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
			} finally {
				// The cursor is closed even when the column lookup or read throws.
				cursor.close();
			}
		}
	}
	/**
	 * Returns a copy of original whose pixels fade to transparent near the borders. A blurred,
	 * inset rectangle is drawn as an alpha mask, and the original is then composited into that
	 * mask.
	 */
	Bitmap applyBlurMask( Bitmap original, int radius){

		// This blank bitmap matches the original's size and config and starts fully transparent.
		Bitmap bitmap = Bitmap.createBitmap( original.getWidth(), original.getHeight(), original.getConfig());
		Canvas canvas = new Canvas(bitmap);

		Paint paint = new Paint();
		paint.setAntiAlias( true );
		paint.setMaskFilter( new BlurMaskFilter( radius, BlurMaskFilter.Blur.NORMAL) );

		// The rectangle is inset by radius on every side. Example: for 720×480 and radius 120 it
		// runs from (120,120) to (600,360), and the blur softens its edges outward and inward.
		Path path = new Path();
		path.moveTo( radius, radius );
		path.lineTo( canvas.getWidth() - radius, radius );
		path.lineTo( canvas.getWidth() - radius, canvas.getHeight() - radius );
		path.lineTo( radius, canvas.getHeight() - radius );
		path.lineTo( radius, radius );
		path.close();

		canvas.drawPath( path, paint );

		// SRC_IN keeps the original's pixels only where the mask has alpha, scaled by that alpha.
		// Fully transparent mask areas stay empty.
		paint.setXfermode( new PorterDuffXfermode( PorterDuff.Mode.SRC_IN ) );
		canvas.drawBitmap( original, 0f, 0f, paint );

		return bitmap;	
	}
	/**
	 * Scales original to fit the screen width and the height left over after blenderLayout.
	 * Smaller images are scaled up as well, and the aspect ratio is kept.
	 */
	Bitmap fitBitmapToScreen( Bitmap original ) {

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		float newWidth = displaymetrics.widthPixels;
		// The available height is the screen height minus the current height of blenderLayout.
		float newHeight = (float) displaymetrics.heightPixels - blenderLayout.getHeight();


		float width = original.getWidth();
		float height = original.getHeight();
		float widthToHeight = width / height;
		float heightToWidth = height / width;

		// Scale based on size of image in relation to newWidth and newHeight.
		if( width > newWidth && widthToHeight >= newWidth / newHeight ) {
			newHeight = newWidth * heightToWidth;
		}
		else if (height > newHeight ) {
			newWidth = newHeight * widthToHeight;
		}
		else if(widthToHeight > 0.75){
			newHeight = newWidth * heightToWidth;
		}
		else if(heightToWidth > 1.5){
			newWidth = newHeight * widthToHeight;
		}

		else {
			newHeight = newWidth * heightToWidth;
		}
		
		// The float sizes are truncated to int, and filtering is off, so the scaling is
		// nearest-neighbour.
		return Bitmap.createScaledBitmap(original, (int) newWidth, (int) newHeight, false);

	}
	/**
	 * Static bridge that lets other classes reach the private deleteMediaFile.
	 */
	static void deleteMediaFileOf(Activities_Blender activity, File destinationFile) {
		activity.deleteMediaFile( destinationFile );
		
	}
	
	/**
	 * Removes the MediaStore image rows whose DATA path equals the file's path. Any exception is
	 * logged and ignored.
	 */
	private void deleteMediaFile( File file ) {
		try {
			getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					MediaStore.Images.Media.DATA + "=?", new String[] { file.getPath() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Static bridge into loadDefaultImage for callers that hold the activity.
	 */
	static void loadDefaultImageOf(Activities_Blender activity, int id) {
		activity.loadDefaultImage(id);
		
	}
	/**
	 * Sets a bundled resource as the background, using the same fitting and container sizing as
	 * the picker paths but without touching the panels or the tutorial.
	 */
	void loadDefaultImage(int id) {
		currentBitmap = BitmapFactory.decodeResource( getResources(), id);
		currentBitmap = fitBitmapToScreen(currentBitmap);
		mainImage.setImageBitmap(currentBitmap);
		mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(currentBitmap.getWidth(), currentBitmap.getHeight()));
		mainLayout.setBackgroundColor(Color.TRANSPARENT);
	}
	/**
	 * If no ad is ready yet, this call starts a load so a later call can show it.
	 */
	final void showInterstitialAd() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitialAd();
		}
	}

	/**
	 * Skips the request when an ad is already loaded, so a ready ad is not replaced. The request
	 * is tagged for child-directed treatment.
	 */
	final void loadInterstitialAd() {
		if (!interstitialAd.isLoaded()) {
		AdRequest adRequest = new AdRequest.Builder()
		   .tagForChildDirectedTreatment(true)
		   .build();
			
			interstitialAd.loadAd(adRequest);
		}
	}
	

	
	/**
	 * BlendTask receives this activity as both its first and second argument and runs without
	 * parameters.
	 */
	final void startBlendTask(Bitmap backgroundBitmap) {
		
		BlendTask task = new BlendTask( this, this, backgroundBitmap );
		task.execute();
	}
	

	  /**
	   * Writes to DCIM/<app_name>/saved/ under the file name in SaveSettings. PNG is
	   * lossless, so the quality of 100 has no effect. The result is false when the file can't
	   * be written.
	   */
	  public boolean saveBitmapToGallery( String fileName, int quality, Bitmap bitmap ) {

	    	// Stays true unless a file or stream error is caught below.
	    	boolean result = true;
	        FileOutputStream fOutputStream = null;
	        String folderPath = Environment.getExternalStorageDirectory().toString()
	                + "/DCIM/"+getApplicationContext().getResources().getString(R.string.app_name)+"/"+"saved"+ "/"; // Get Path Name

	        try {
	            File dir = new File(folderPath);
	            if (!dir.exists()) {
	                dir.mkdirs();
	            }

	            // The PNG is first compressed into memory and then written to the file in one
	            // call.
	            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	            Intent intent = new Intent(
	                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	            // The name comes from SaveSettings.fileName, so each save replaces the previous
	            // file of that name.
	            File f = new File(folderPath, SaveSettings.fileName+ ".png");
	            Uri contentUri = Uri.fromFile(f);
	            intent.setData(contentUri);
	            f.createNewFile();
	            fOutputStream = new FileOutputStream(f); // Create Output Stream
	            try {
	                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
	                fOutputStream.write(bytes.toByteArray());
	            } finally {
	                // The stream is closed even if the write throws, and the IOException then
	                // reaches the catch below.
	                fOutputStream.close(); // Close the OutputStream
	            }
	            // The scanner broadcast is sent only after the write succeeds, so the gallery
	            // indexes a complete file.
	            sendBroadcast(intent);
	            } catch (FileNotFoundException e) {
	            e.printStackTrace();
	            result = false;
	        } catch (IOException e) {
	            e.printStackTrace();
	            result = false;
	        }
	    	return result;	
	    }

}
