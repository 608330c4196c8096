package welrovia.libs.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import welrovia.libs.save.SaveSettings;
import welrovia.libs.save.SavedItem;

/**
 * Picking a saved crop adds it to the canvas as a new image and closes the list dialog.
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {
	final Activities_EditorPortrait editor;

	ImageItemClickListener(Activities_EditorPortrait editor) {
		this.editor = editor;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The path goes into a static field shared with other screens, replacing any earlier pick.
		// The bitmap was also kept in Activities_Erase.overlayBitmap, a screen that does not
		// build yet; the erase screen sets that field itself before it reads it.
		SaveSettings.filePath = ((SavedItem) editor.cropImagePaths
				.get(position)).getPath();
		Bitmap overlayBitmap = BitmapFactory
				.decodeFile(SaveSettings.filePath);
		BitmapDrawable img = new BitmapDrawable(
				editor.getResources(), overlayBitmap);
		editor.cropImageView.addDrawable(editor.getApplicationContext(), img);
		editor.cropListDialog.cancel();
	}
}
