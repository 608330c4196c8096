/*
 * Adds a picked saved image to the crop canvas. The clicked position indexes cropImageItems, and
 * that item's path is decoded and wrapped as a drawable; the crop list dialog is closed
 * afterwards.
 */
package welrovia.libs.editor;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import welrovia.libs.activitys.Activities_Erase;
import welrovia.libs.save.SaveSettings;
import welrovia.libs.save.SavedItem;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
	final Activities_EditorPortrait editor;

	ImageItemClickListener(Activities_EditorPortrait editor) {
		this.editor = editor;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The path is also left in the shared SaveSettings.filePath, and the decoded bitmap is
		// kept in the static Activities_Erase.overlayBitmap.
		SaveSettings.filePath = ((SavedItem) editor.cropImageItems
				.get(position)).getPath();
		Activities_Erase.overlayBitmap = BitmapFactory
				.decodeFile(SaveSettings.filePath);
		BitmapDrawable img = new BitmapDrawable(
				editor.getResources(), Activities_Erase.overlayBitmap);
		editor.cropImageView.addDrawable(editor.getApplicationContext(), img);
		editor.cropListDialog.cancel();
	}
}
