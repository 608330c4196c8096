/*
 * Makes the keyboard tab current: it highlights only the keyboard button and toggles the soft
 * keyboard. Unlike the font and colour tabs, it leaves the visibility of the grids as it is.
 */
package welrovia.libs.editor;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

class KeyboardToggleListener implements View.OnClickListener {
	final Activities_EditorPortrait editor;

	KeyboardToggleListener(Activities_EditorPortrait editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		// The color_11 background marks the active tab, and the other five buttons get the text_no
		// background.
		editor.keyboardButton.setBackgroundResource(R.color.color_11);
		editor.fontButton.setBackgroundResource(R.drawable.text_no);
		editor.colorButton.setBackgroundResource(R.drawable.text_no);
		editor.textColorBackgroundButton
				.setBackgroundResource(R.drawable.text_no);
		editor.alignButton.setBackgroundResource(R.drawable.text_no);
		editor.textSaveButton.setBackgroundResource(R.drawable.text_no);

		InputMethodManager imm = (InputMethodManager) editor
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
}
