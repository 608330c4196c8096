/*
 * Captures the crop layout and, when the capture yields a bitmap, passes it to saveCroppedBitmap;
 * a null capture shows a retry toast instead.
 */
package welrovia.libs.editor;

import android.view.View;
import android.widget.Toast;

class SaveClickListener implements View.OnClickListener {
	final Activities_EditorPortrait editor;

	SaveClickListener(Activities_EditorPortrait editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		try {
			if (editor.captureCropLayout() != null) {
				editor.saveCroppedBitmap(editor.captureCropLayout());
			} else
				Toast.makeText(editor.getApplicationContext(),
						"Please try again...", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}

	}
}
