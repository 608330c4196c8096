/*
 * Turns a double tap into a Yes/No delete prompt, shown only while CropCanvasView.imageCount is
 * above zero, with DeleteConfirmListener and DeleteCancelListener handling the two buttons.
 */
package welrovia.libs.editor;

import android.support.v7.app.AlertDialog;
import android.view.GestureDetector;
import android.view.MotionEvent;

import welrovia.libs.canvas.CropCanvasView;

class DoubleTapDeleteListener extends GestureDetector.SimpleOnGestureListener {
	final Activities_EditorPortrait editor;

	DoubleTapDeleteListener(Activities_EditorPortrait editor) {
		this.editor = editor;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if (CropCanvasView.imageCount > 0) {
			AlertDialog.Builder alert = new AlertDialog.Builder(editor);
			alert.setMessage("Are you sure want to Delete ?");
			alert.setCancelable(true);

			alert.setPositiveButton("Yes", new DeleteConfirmListener(this));

			alert.setNegativeButton("No", new DeleteCancelListener(this));

			AlertDialog deleteAlert = alert.create();
			deleteAlert.show();
		}
		// Returns true even when no prompt is shown, so every double tap is treated as handled.
		return true;
	}
}
