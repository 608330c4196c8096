/*
 * Forwards each click, whatever view it comes from, to the editor's toggleEchoPanel and does
 * nothing else.
 */
package welrovia.libs.editor;

import android.view.View;

class EchoPanelToggleListener implements View.OnClickListener {
	final Activities_EditorPortrait editor;

	EchoPanelToggleListener(Activities_EditorPortrait editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		editor.toggleEchoPanel();
	}
}
