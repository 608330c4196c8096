/*
 * Hides the effect scroll view and then removes the crop canvas's selected item, without any
 * confirmation prompt.
 */
package welrovia.libs.editor;

import android.view.View;

class HidePanelDeleteListener implements View.OnClickListener {
	final Activities_EditorPortrait editor;

	HidePanelDeleteListener(Activities_EditorPortrait editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		editor.effectScroll.setVisibility(View.GONE);
		editor.cropImageView.deleteSelected();
	}
}
