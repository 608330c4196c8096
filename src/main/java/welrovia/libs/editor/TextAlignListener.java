/*
 * Highlights the align button and cycles the text editor's alignment on each tap, with alignMode
 * recording the current step.
 */
package welrovia.libs.editor;

import android.view.Gravity;
import android.view.View;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

class TextAlignListener implements View.OnClickListener {
	final Activities_EditorPortrait editor;

	TextAlignListener(Activities_EditorPortrait editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		editor.keyboardButton.setBackgroundResource(R.drawable.text_no);
		editor.fontButton.setBackgroundResource(R.drawable.text_no);
		editor.colorButton.setBackgroundResource(R.drawable.text_no);
		editor.textColorBackgroundButton
				.setBackgroundResource(R.drawable.text_no);
		editor.alignButton.setBackgroundResource(R.color.color_11);
		editor.textSaveButton.setBackgroundResource(R.drawable.text_no);

		// Modes advance from 1 to 2 to 3 and back to 1, setting left, right and centre gravity in
		// turn, so starting from mode 1, three taps return to centred text. An alignMode outside 1
		// to 3 matches no branch, and then only the button highlights change.
		if (editor.alignMode == 1) {
			editor.alignMode = 2;
			editor.textEditor.setGravity(Gravity.LEFT);
			editor.alignButton.setImageResource(R.drawable.text_align_right);
		} else if (editor.alignMode == 2) {
			editor.alignMode = 3;
			editor.textEditor.setGravity(Gravity.RIGHT);
			editor.alignButton.setImageResource(R.drawable.text_align_left);
		} else if (editor.alignMode == 3) {
			editor.alignMode = 1;
			editor.textEditor.setGravity(Gravity.CENTER);
			editor.alignButton.setImageResource(R.drawable.text_align_center);
		}
	}
}
