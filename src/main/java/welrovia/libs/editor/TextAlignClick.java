/*
 * Align button handler for the text dialog. It marks the align tab as selected and steps the text
 * field's alignment one place through a three-state cycle kept in the activity's alignMode, also
 * swapping the button's icon.
 */
package welrovia.libs.editor;

import android.view.Gravity;
import android.view.View;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

class TextAlignClick implements View.OnClickListener {
	final Activities_EditorLandscape activity; 
	TextAlignClick(final Activities_EditorLandscape act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		// Every tab button is reset and then only the align button gets color_11.
		activity.textKeyboardButton.setBackgroundResource(R.drawable.text_no);
		activity.textFontButton.setBackgroundResource(R.drawable.text_no);
		activity.textColorButton.setBackgroundResource(R.drawable.text_no);
		activity.textColorBackgroundButton.setBackgroundResource(R.drawable.text_no);
		activity.textAlignButton.setBackgroundResource(R.color.color_11);
		activity.textSaveButton.setBackgroundResource(R.drawable.text_no);
		//CHANGE ALIGN
		if (activity.alignMode == 1) {
			activity.alignMode = 2;
			activity.textEditText.setGravity(Gravity.LEFT);
			activity.textAlignButton.setImageResource(R.drawable.text_align_right);
		} else if (activity.alignMode == 2) {
			activity.alignMode = 3;
			activity.textEditText.setGravity(Gravity.RIGHT);
			activity.textAlignButton.setImageResource(R.drawable.text_align_left);
		} else if (activity.alignMode == 3) {
			activity.alignMode = 1;
			activity.textEditText.setGravity(Gravity.CENTER);
			activity.textAlignButton.setImageResource(R.drawable.text_align_center);
		}
	}
}
