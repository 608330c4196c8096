package welrovia.libs.editor;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the saved cut-outs newest first, by the time each file was last written.
 */
class CropFileComparator implements Comparator<File> {
	final Activities_EditorPortrait editor;

	CropFileComparator(Activities_EditorPortrait editor) {
		this.editor = editor;
	}

	@Override
	public int compare(File first, File second) {
		return Long.compare(second.lastModified(), first.lastModified());
	}
}
