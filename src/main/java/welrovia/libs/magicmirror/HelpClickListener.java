/*
 * Opens an alert dialog with the echo screen's help text, titled with the help button's content
 * description, which is read anew on every click.
 */
package welrovia.libs.magicmirror;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

/**
 * Explains the controls in a dialog titled with the help button's description.
 */
class HelpClickListener implements View.OnClickListener {
	final Activities_Echo activity;
	final ImageButton helpButton;

	HelpClickListener(Activities_Echo activity, ImageButton helpButton) {
		this.activity = activity;
		this.helpButton = helpButton;
	}

	@Override
	public void onClick(View v) {
		// The OK button has a null listener, so tapping it just closes the dialog.
		new AlertDialog.Builder(activity)
				.setTitle(helpButton.getContentDescription())
				.setMessage(R.string.echo_help_text)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
