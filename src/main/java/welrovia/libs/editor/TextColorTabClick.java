/*
 * Text-colour tab handler for the text dialog. It highlights that tab, hides the keyboard, shows
 * only the colour grid and fills it with a palette adapter.
 */
package welrovia.libs.editor;

import android.view.View;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

import welrovia.libs.activitys.StickerData;

class TextColorTabClick implements View.OnClickListener {
	final Activities_EditorLandscape activity; 
	TextColorTabClick(final Activities_EditorLandscape act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		// Every tab button is reset and then only the text-colour button gets color_11.
		activity.textKeyboardButton.setBackgroundResource(R.drawable.text_no);
		activity.textFontButton.setBackgroundResource(R.drawable.text_no);
		activity.textColorButton.setBackgroundResource(R.color.color_11);
		activity.textColorBackgroundButton.setBackgroundResource(R.drawable.text_no);
		activity.textAlignButton.setBackgroundResource(R.drawable.text_no);
		activity.textSaveButton.setBackgroundResource(R.drawable.text_no);
        // The keyboard is hidden first so the colour grid is not covered.
        Activities_EditorLandscape.hideKeyboard(activity, activity.textEditText);
		activity.textFontGrid.setVisibility(View.GONE);
		activity.textColorGrid.setVisibility(View.VISIBLE);
		activity.textBackgroundGrid.setVisibility(View.GONE);
		activity.textExtraContainer.setVisibility(View.GONE);
		// The palette adapter is kept in textColorAdapter and rebuilt on every click.
		activity.textColorAdapter = new ColorPaletteAdapter(activity, R.layout.item_sticker, StickerData.colors, activity);
		activity.textColorGrid.setAdapter(activity.textColorAdapter);
	}
}
