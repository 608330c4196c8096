/*
 * Positive-button handler for the delete confirmation dialog; it removes the canvas's selected
 * item.
 */
package welrovia.libs.editor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class DeleteConfirmClick implements DialogInterface.OnClickListener {
	final LandscapeDoubleTapDeleteListener listener; 
	DeleteConfirmClick(final LandscapeDoubleTapDeleteListener det) {
		listener = det;
	}
	
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// Reaches the canvas through the double-tap listener's activity, so it acts on the
			// same editor that opened the dialog.
			listener.activity.cropCanvasView.deleteSelected();
		} catch (Exception e) {}
	}
}
