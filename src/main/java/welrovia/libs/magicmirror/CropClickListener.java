package welrovia.libs.magicmirror;

import android.content.Intent;
import android.view.View;

import welrovia.libs.activitys.EraserActivity;

/**
 * Cuts the home photo out with the eraser and feather; the cut-out comes back for request 1009.
 */
class CropClickListener implements View.OnClickListener {
	final Activities_Echo activity;

	CropClickListener(Activities_Echo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, EraserActivity.class), 1009);
	}
}
