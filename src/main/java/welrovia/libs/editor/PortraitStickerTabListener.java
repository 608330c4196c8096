package welrovia.libs.editor;

import android.view.View;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

import welrovia.libs.activitys.StickerData;

/**
 * Sticker Tab Click Handler
 */
class PortraitStickerTabListener implements View.OnClickListener {
    final Activities_EditorPortrait activity;

    PortraitStickerTabListener(final Activities_EditorPortrait activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Only the background-colour button is highlighted; the other five buttons go back to the
        // unselected drawable.
        activity.keyboardButton.setBackgroundResource(R.drawable.text_no);
        activity.fontButton.setBackgroundResource(R.drawable.text_no);
        activity.colorButton.setBackgroundResource(R.drawable.text_no);
        activity.textColorBackgroundButton.setBackgroundResource(R.color.color_11);
        activity.alignButton.setBackgroundResource(R.drawable.text_no);
        activity.textSaveButton.setBackgroundResource(R.drawable.text_no);
        Activities_EditorPortrait.hideKeyboard(activity, activity.textEditor);
        // Of the three grids, only shadowGrid stays visible.
        activity.fontGrid.setVisibility(View.GONE);
        activity.colorGrid.setVisibility(View.GONE);
        activity.shadowGrid.setVisibility(View.VISIBLE);
        activity.textOptionsLayout.setVisibility(View.VISIBLE);
        // A fresh adapter over StickerData.colors is built on every tap, using the item_sticker
        // layout.
        activity.colorAdapter = new ColorAdapter(activity, R.layout.item_sticker, StickerData.colors, activity);
        activity.shadowGrid.setAdapter(activity.colorAdapter);
    }
}
