/*
 * Hides the effect scroll view and then asks the editor to show its crop list dialog.
 */
package welrovia.libs.editor;

import android.view.View;

class HidePanelCropListListener implements View.OnClickListener {
	final Activities_EditorPortrait editor;

	HidePanelCropListListener(Activities_EditorPortrait editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		editor.effectScroll.setVisibility(View.GONE);
		editor.showCropListDialog();
	}
}
