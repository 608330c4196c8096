/*
 * On click, switches the landscape editor's sticker grid to the first sticker set by building a
 * new StickerAdapter and installing it.
 */
package welrovia.libs.editor;

import android.view.View;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

import welrovia.libs.activitys.StickerData;

class LandscapeFirstStickerSetListener implements View.OnClickListener {
    final Activities_EditorLandscape activity;

    LandscapeFirstStickerSetListener(final Activities_EditorLandscape activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // A fresh adapter is built on every click and stored on the activity, replacing whichever
        // set was showing before.
        activity.stickerAdapter = new StickerAdapter(activity, R.layout.item_sticker, StickerData.firstStickerSet, activity);
        activity.stickerGrid.setAdapter(activity.stickerAdapter);
    }
}
