/*
 * Double-tap handler that asks the user to confirm before deleting the selected canvas item. A
 * confirm dialog is shown only while the canvas holds at least one image; its Yes and No buttons
 * go to the delete and cancel handlers.
 */
package welrovia.libs.editor;

import android.support.v7.app.AlertDialog;
import android.view.GestureDetector;
import android.view.MotionEvent;

import welrovia.libs.canvas.CropCanvasView;

class LandscapeDoubleTapDeleteListener extends GestureDetector.SimpleOnGestureListener{
	final Activities_EditorLandscape activity;
	LandscapeDoubleTapDeleteListener(final Activities_EditorLandscape act) {
		activity = act;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		//ASK BEFORE DELETING THE SELECTED STICKER
		if (CropCanvasView.imageCount > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("Are you sure want to Delete ?");
			// Being cancelable, back or an outside tap closes the dialog with nothing deleted.
			builder.setCancelable(true);
			builder.setPositiveButton("Yes", new DeleteConfirmClick(this));
			builder.setNegativeButton("No", new DeleteCancelClick(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
		// True is returned even when no dialog was shown, so the double tap is always consumed.
		return true;
	}
}
