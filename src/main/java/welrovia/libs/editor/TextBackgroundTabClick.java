/*
 * Background-colour tab handler for the text dialog. It highlights that tab, hides the keyboard,
 * switches the visible grids and fills the background grid with a fresh colour adapter.
 */
package welrovia.libs.editor;

import android.view.View;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

import welrovia.libs.activitys.StickerData;

class TextBackgroundTabClick implements View.OnClickListener {
	final Activities_EditorLandscape activity; 
	TextBackgroundTabClick(final Activities_EditorLandscape act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		// Every tab button is reset and then only the background-colour button gets color_11.
		activity.textKeyboardButton.setBackgroundResource(R.drawable.text_no);
		activity.textFontButton.setBackgroundResource(R.drawable.text_no);
		activity.textColorButton.setBackgroundResource(R.drawable.text_no);
		activity.textColorBackgroundButton.setBackgroundResource(R.color.color_11);
		activity.textAlignButton.setBackgroundResource(R.drawable.text_no);
		activity.textSaveButton.setBackgroundResource(R.drawable.text_no);
        Activities_EditorLandscape.hideKeyboard(activity, activity.textEditText);
		activity.textFontGrid.setVisibility(View.GONE);
		activity.textColorGrid.setVisibility(View.GONE);
		activity.textBackgroundGrid.setVisibility(View.VISIBLE);
		// This tab shows only the background grid and the extra container.
		activity.textExtraContainer.setVisibility(View.VISIBLE);
		// Uses the same colour list as the text-colour tab, but with ColorAdapter, held in
		// textBackgroundAdapter.
		activity.textBackgroundAdapter = new ColorAdapter(activity, R.layout.item_sticker, StickerData.colors, activity);
		activity.textBackgroundGrid.setAdapter(activity.textBackgroundAdapter);
	}
}
