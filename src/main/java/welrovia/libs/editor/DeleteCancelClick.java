package welrovia.libs.editor;

import android.content.DialogInterface;

/**
 * Handles the No button, so the sticker stays.
 */
class DeleteCancelClick implements DialogInterface.OnClickListener {
	final DoubleTapDeleteListener2 detector; 
	DeleteCancelClick(final DoubleTapDeleteListener2 det) {
		detector = det;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
