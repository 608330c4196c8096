/*
 * Switches the text tools to the font tab. It highlights only the font button, hides the keyboard,
 * shows the font grid alone, and fills that grid with a new FontAdapter over the editor's font
 * paths.
 */
package welrovia.libs.editor;

import android.view.View;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

class FontTabListener implements View.OnClickListener {
	final Activities_EditorPortrait editor;

	FontTabListener(Activities_EditorPortrait editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		editor.keyboardButton.setBackgroundResource(R.drawable.text_no);
		editor.fontButton.setBackgroundResource(R.color.color_11);
		editor.colorButton.setBackgroundResource(R.drawable.text_no);
		editor.textColorBackgroundButton
				.setBackgroundResource(R.drawable.text_no);
		editor.alignButton.setBackgroundResource(R.drawable.text_no);
		editor.textSaveButton.setBackgroundResource(R.drawable.text_no);

		Activities_EditorPortrait.hideKeyboard(editor, editor.textEditor);
		editor.fontGrid.setVisibility(View.VISIBLE);
		editor.colorGrid.setVisibility(View.GONE);
		editor.backgroundGrid.setVisibility(View.GONE);
		editor.textOptionsLayout.setVisibility(View.GONE);
		// A new adapter is made on every tap with the editor as its callback, so font picks arrive
		// at the editor's onFontSelected.
		editor.fontAdapter = new FontAdapter(editor, R.layout.item_text,
				editor.fontPaths, editor);
		editor.fontGrid.setAdapter(editor.fontAdapter);
	}
}
