/*
 * Font tab handler for the text dialog. It highlights only the font button, hides the keyboard,
 * shows only the font grid and fills it with a fresh font adapter.
 */
package welrovia.libs.editor;

import android.view.View;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

class FontTabClick implements View.OnClickListener {
	final Activities_EditorLandscape activity; 
	FontTabClick(final Activities_EditorLandscape act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		// Every tab button is reset and then one is marked with color_11, so exactly one tab looks
		// selected after each click.
		activity.textKeyboardButton.setBackgroundResource(R.drawable.text_no);
		activity.textFontButton.setBackgroundResource(R.color.color_11);
		activity.textColorButton.setBackgroundResource(R.drawable.text_no);
		activity.textColorBackgroundButton.setBackgroundResource(R.drawable.text_no);
		activity.textAlignButton.setBackgroundResource(R.drawable.text_no);
		activity.textSaveButton.setBackgroundResource(R.drawable.text_no);
        // The keyboard is hidden first so the font grid is not covered while the user picks a
        // font.
        Activities_EditorLandscape.hideKeyboard(activity, activity.textEditText);
		activity.textFontGrid.setVisibility(View.VISIBLE);
		activity.textColorGrid.setVisibility(View.GONE);
		activity.textBackgroundGrid.setVisibility(View.GONE);
		activity.textExtraContainer.setVisibility(View.GONE);
		// A new adapter over fontPaths is built on each click and stored on the activity,
		// replacing any earlier one.
		activity.textFontAdapter = new FontAdapter(activity, R.layout.item_text, activity.fontPaths, activity);
		activity.textFontGrid.setAdapter(activity.textFontAdapter);
	}
}
