package welrovia.libs.editor;

import android.view.View;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

import welrovia.libs.activitys.StickerData;

/**
 * Opens the text colour palette. It highlights the colour button, hides the keyboard, and
 * leaves only the colour grid visible.
 */
class TextColorTabListener implements View.OnClickListener {
	final Activities_EditorPortrait editor;

	TextColorTabListener(Activities_EditorPortrait editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		editor.keyboardButton.setBackgroundResource(R.drawable.text_no);
		editor.fontButton.setBackgroundResource(R.drawable.text_no);
		editor.colorButton.setBackgroundResource(R.color.color_11);
		editor.textColorBackgroundButton
				.setBackgroundResource(R.drawable.text_no);
		editor.alignButton.setBackgroundResource(R.drawable.text_no);
		editor.textSaveButton.setBackgroundResource(R.drawable.text_no);
		Activities_EditorPortrait.hideKeyboard(editor, editor.textEditor);
		editor.fontGrid.setVisibility(View.GONE);
		editor.colorGrid.setVisibility(View.VISIBLE);
		editor.backgroundGrid.setVisibility(View.GONE);
		editor.textOptionsLayout.setVisibility(View.GONE);
		// A new adapter is built on every tap. Palette picks reach the editor through
		// onTextColorSelected.
		editor.textColorAdapter = new ColorPaletteAdapter(editor,
				R.layout.item_sticker, StickerData.colors, editor);
		editor.colorGrid.setAdapter(editor.textColorAdapter);
	}
}
