/*
 * Handles the No button of the delete prompt by cancelling the dialog, which leaves the selected
 * canvas item in place.
 */
package welrovia.libs.editor;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
	final DoubleTapDeleteListener listener;

	DeleteCancelListener(DoubleTapDeleteListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
