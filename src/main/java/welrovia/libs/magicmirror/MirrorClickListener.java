package welrovia.libs.magicmirror;

import android.view.View;

/**
 * Shows or hides the strip of mirror types; the background strip is hidden.
 */
class MirrorClickListener implements View.OnClickListener {
	final Activities_Echo activity;

	MirrorClickListener(Activities_Echo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.backgroundScroll.setVisibility(View.INVISIBLE);
		activity.echoScroll.setVisibility(activity.echoScroll.getVisibility() == View.VISIBLE
				? View.INVISIBLE : View.VISIBLE);
	}
}
