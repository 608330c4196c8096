/*
 * Click handler that shows the second sticker set in the editor's sticker grid.
 */
package welrovia.libs.editor;

import android.view.View;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

import welrovia.libs.activitys.StickerData;

class StickerSetTwoClick implements View.OnClickListener {
	final Activities_EditorLandscape activity;
	StickerSetTwoClick(final Activities_EditorLandscape act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		// A new adapter is built on each click and stored on the activity, replacing whichever set
		// was shown before.
		activity.stickerAdapter = new StickerAdapter(activity, R.layout.item_sticker, StickerData.stickerSetTwo, activity);
		activity.stickerGrid.setAdapter(activity.stickerAdapter);
	}
}
