/*
 * Switches the portrait text tool to its background-colour tab. It highlights that tab's button,
 * resets the other five and hides the keyboard. It then shows the options panel with only the
 * background grid visible and fills that grid with a new ColorAdapter over StickerData.colors.
 */
package welrovia.libs.editor;

import android.view.View;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

import welrovia.libs.activitys.StickerData;

/**
 * Opens the text background colours. It highlights the background button and hides the keyboard.
 */
class TextBackgroundTabListener implements View.OnClickListener {
    final Activities_EditorPortrait activity;

    TextBackgroundTabListener(final Activities_EditorPortrait activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.keyboardButton.setBackgroundResource(R.drawable.text_no);
        activity.fontButton.setBackgroundResource(R.drawable.text_no);
        activity.colorButton.setBackgroundResource(R.drawable.text_no);
        activity.textColorBackgroundButton.setBackgroundResource(R.color.color_11);
        activity.alignButton.setBackgroundResource(R.drawable.text_no);
        activity.textSaveButton.setBackgroundResource(R.drawable.text_no);
        Activities_EditorPortrait.hideKeyboard(activity, activity.textEditor);
        // Of the three grids, only backgroundGrid stays visible.
        activity.fontGrid.setVisibility(View.GONE);
        activity.colorGrid.setVisibility(View.GONE);
        activity.backgroundGrid.setVisibility(View.VISIBLE);
        activity.textOptionsLayout.setVisibility(View.VISIBLE);
        // A new adapter is built on each click and stored on the activity, replacing any earlier
        // one; each colour uses the item_sticker layout.
        activity.colorAdapter = new ColorAdapter(activity, R.layout.item_sticker, StickerData.colors, activity);
        activity.backgroundGrid.setAdapter(activity.colorAdapter);
    }
}
