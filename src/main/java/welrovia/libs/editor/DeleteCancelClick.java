/*
 * Negative-button handler for the delete confirmation dialog; it closes the dialog without
 * touching the canvas.
 */
package welrovia.libs.editor;

import android.content.DialogInterface;

class DeleteCancelClick implements DialogInterface.OnClickListener {
	final LandscapeDoubleTapDeleteListener listener; 
	DeleteCancelClick(final LandscapeDoubleTapDeleteListener det) {
		listener = det;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancelling leaves the selected sticker in place.
		dialog.cancel();
	}
}
