package welrovia.libs.editor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

/**
 * Handles the Yes button by deleting the selected sticker from the canvas.
 */
class DeleteConfirmClick implements DialogInterface.OnClickListener {
	final DoubleTapDeleteListener2 detector; 
	DeleteConfirmClick(final DoubleTapDeleteListener2 det) {
		detector = det;
	}
	
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			detector.activity.cropCanvasView.deleteSelected();
		} catch (Exception e) {}
	}
}
