package welrovia.libs.magicmirror;

import android.view.View;

/**
 * Shows or hides the strip of backgrounds; the mirror-type strip is hidden.
 */
class BackgroundClickListener implements View.OnClickListener {
	final Activities_Echo activity;

	BackgroundClickListener(Activities_Echo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.echoScroll.setVisibility(View.INVISIBLE);
		activity.backgroundScroll.setVisibility(activity.backgroundScroll.getVisibility() == View.VISIBLE
				? View.INVISIBLE : View.VISIBLE);
	}
}
