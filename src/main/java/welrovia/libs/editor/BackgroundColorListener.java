/*
 * Takes the colour-picker result: OK stores the chosen colour in the editor's backgroundColor and
 * paints the text editor's background with it, while cancel changes nothing.
 */
package welrovia.libs.editor;

import yuku.ambilwarna.AmbilWarnaDialog;

class BackgroundColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final Activities_EditorPortrait editor;

	BackgroundColorListener(Activities_EditorPortrait editor) {
		this.editor = editor;
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		editor.backgroundColor = color;
		editor.textEditor.setBackgroundColor(color);
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}
}
