/*
 * Finish handler for the text dialog. With text present, it turns the edit field into an image,
 * adds that image to the canvas as a new drawable and closes the dialog.
 */
package welrovia.libs.editor;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

class TextDoneClick implements View.OnClickListener {
	final Activities_EditorLandscape activity;
	
	TextDoneClick(final Activities_EditorLandscape act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		// Empty text only shows a toast; the dialog stays open and nothing is added.
		if (activity.textEditText.getText().toString().length() == 0) {
			Toast.makeText(activity, "Please Add Text", Toast.LENGTH_SHORT).show();
		} else {
			// Focus is turned off and cleared before the field is captured, so the image is taken
			// from an unfocused field.
			activity.textEditText.setFocusableInTouchMode(false);
			activity.textEditText.setFocusable(false);
			activity.textEditText.clearFocus();
			// Every tab button is reset and then only the save button gets color_11.
			activity.textKeyboardButton.setBackgroundResource(R.drawable.text_no);
			activity.textFontButton.setBackgroundResource(R.drawable.text_no);
			activity.textColorButton.setBackgroundResource(R.drawable.text_no);
			activity.textColorBackgroundButton.setBackgroundResource(R.drawable.text_no);
			activity.textAlignButton.setBackgroundResource(R.drawable.text_no);
			activity.textSaveButton.setBackgroundResource(R.color.color_11);
            Activities_EditorLandscape.hideKeyboard(activity, activity.textEditText);
            // The edit field itself is rendered into a bitmap, so its current font, colour,
            // background and alignment all appear in the added item.
            BitmapDrawable bd = new BitmapDrawable(activity.getResources(),Activities_EditorLandscape.captureView(activity.textEditText));
            activity.cropCanvasView.addDrawable(activity.getApplicationContext(), bd);
			// The dialog is dismissed only after the drawable has been added.
			activity.textDialog.dismiss();
		}
	}
}
