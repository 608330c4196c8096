/*
 * Click handler that replaces the landscape editor's background view image with drawable
 * image_big_landscape_4 whenever its view is tapped.
 */
package welrovia.libs.editor;

import android.view.View;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

class BackgroundFourClick implements View.OnClickListener{
	final Activities_EditorLandscape activity;
	BackgroundFourClick(final Activities_EditorLandscape act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		// Replaces whatever background was set before, so the last one tapped wins.
		activity.backgroundView.setBackgroundResource(R.drawable.image_big_landscape_4);
	}
}
