/*
 * Handles the Yes button of the delete prompt: it reaches the editor through the gesture listener
 * and removes the crop canvas's selected item.
 */
package welrovia.libs.editor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DoubleTapDeleteListener listener;

	DeleteConfirmListener(DoubleTapDeleteListener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("InlinedApi")
	public void onClick(DialogInterface dialog, int which) {
		try {
			listener.editor.cropImageView.deleteSelected();
		} catch (Exception e) {
		}
	}
}
