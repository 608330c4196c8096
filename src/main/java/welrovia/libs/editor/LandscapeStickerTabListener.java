/*
 * On every click, fills the landscape editor's sticker grid with a new StickerAdapter over
 * StickerData.stickerIds; the editor receives picks through onStickerSelected.
 */
package welrovia.libs.editor;

import android.view.View;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

import welrovia.libs.activitys.StickerData;

class LandscapeStickerTabListener implements View.OnClickListener {
	final Activities_EditorLandscape editor;

	LandscapeStickerTabListener(Activities_EditorLandscape editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		editor.stickerAdapter = new StickerAdapter(editor,
				R.layout.item_sticker, StickerData.stickerIds, editor);
		editor.stickerGrid.setAdapter(editor.stickerAdapter);
	}
}
