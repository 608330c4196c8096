/*
 * Hides the effect scroll view and then asks the editor to open its text dialog.
 */
package welrovia.libs.editor;

import android.view.View;

class HidePanelTextListener implements View.OnClickListener {
	final Activities_EditorPortrait editor;

	HidePanelTextListener(Activities_EditorPortrait editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		editor.effectScroll.setVisibility(View.GONE);
		editor.showTextDialog();
	}
}
