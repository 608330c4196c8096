package welrovia.libs.magicmirror;

import android.view.View;

/**
 * Captures the composition and saves it in the background.
 */
class SaveClickListener implements View.OnClickListener {
	final Activities_Echo activity;

	SaveClickListener(Activities_Echo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveInBackground(activity.captureLayout());
	}
}
