/*
 * Accepts file names ending in .png in any letter case, so "Photo.PNG" passes and "photo.png.bak"
 * does not; the directory argument is not consulted.
 */
package welrovia.libs.editor;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FilenameFilter;

class PortraitPngFilenameFilter implements FilenameFilter {
	final Activities_EditorPortrait editor;

	PortraitPngFilenameFilter(Activities_EditorPortrait editor) {
		this.editor = editor;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public boolean accept(File dir, String filename) {
		return filename.toLowerCase().endsWith(".png");
	}
}
