/*
 * Takes the colour-picker result: OK sets the text editor's text colour directly and stores
 * nothing in the editor, while cancel does nothing.
 */
package welrovia.libs.editor;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final Activities_EditorPortrait editor;

	TextColorListener(Activities_EditorPortrait editor) {
		this.editor = editor;
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		editor.textEditor.setTextColor(color);
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}
}
