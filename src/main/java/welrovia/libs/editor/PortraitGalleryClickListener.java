/*
 * Opens the in-app gallery activity from the portrait editor. It asks for images, adds the
 * cropDialog and portLand extras and expects a result back.
 */
package welrovia.libs.editor;

import android.content.Intent;
import android.view.View;

import welrovia.libs.gallery.Activities_Gallery;

/**
 * Gallery Click Handler
 */
class PortraitGalleryClickListener implements View.OnClickListener {
	final Activities_EditorPortrait activity;

	PortraitGalleryClickListener(final Activities_EditorPortrait activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(final View v) {
        final Intent intent = new Intent(activity, Activities_Gallery.class);
        intent.setType("image/*");
        intent.putExtra("cropDialog", true);
        intent.putExtra("portLand", 1);
        // The result returns to the portrait activity tagged with request code 108, so its result
        // handling has to check for that same code.
        activity.startActivityForResult(intent, 108);
    }
}
