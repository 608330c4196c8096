package welrovia.libs.magicmirror;

import com.google.android.gms.ads.AdListener;

/**
 * Loads the next interstitial as soon as the shown one is closed.
 */
class EchoAdListener extends AdListener {
	final Activities_Echo activity;

	EchoAdListener(Activities_Echo activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.loadAd();
	}
}
