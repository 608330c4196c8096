/*
 * Click handler that opens the in-app gallery to pick an image for the landscape editor.
 */
package welrovia.libs.editor;

import android.content.Intent;
import android.view.View;

import welrovia.libs.gallery.Activities_Gallery;

class GalleryPickClick implements View.OnClickListener {
	final Activities_EditorLandscape activity;
	GalleryPickClick(final Activities_EditorLandscape act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		Intent imageChooser = new Intent(activity, Activities_Gallery.class);
		imageChooser.setType("image/*");
		// These extras pass options to the gallery screen; their meaning is decided there.
		imageChooser.putExtra("cropDialog", true);
		imageChooser.putExtra("portLand", 2);
		// The picked result comes back to the activity under request code 108, so its result
		// handling must check that same code.
		activity.startActivityForResult(imageChooser, 108);
	}
}
