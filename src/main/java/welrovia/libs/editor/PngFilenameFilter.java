/*
 * Accepts files by name alone when the name ends in .png in any letter case; the directory is not
 * looked at.
 */
package welrovia.libs.editor;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FilenameFilter;

/**
 * File location filter (PNG)
 */
@SuppressLint("DefaultLocale")
class PngFilenameFilter implements FilenameFilter {

    final Activities_EditorLandscape activity;

    PngFilenameFilter(final Activities_EditorLandscape activity) {
        this.activity = activity;
    }

    @Override
    public final boolean accept(final File dir, final String name) {
        // Lower-casing first means photo.PNG passes. photo.png.bak fails because the extension has
        // to come last.
        return name.toLowerCase().endsWith(".png");
    }
}
