package welrovia.libs.editor;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FilenameFilter;

class PngFilenameFilter2 implements FilenameFilter {
	final Activities_EditorPortrait editor;

	PngFilenameFilter2(Activities_EditorPortrait editor) {
		this.editor = editor;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public boolean accept(File dir, String filename) {
		// The match ignores case, so ".PNG" and ".Png" files are accepted too.
		return filename.toLowerCase().endsWith(".png");
	}
}
