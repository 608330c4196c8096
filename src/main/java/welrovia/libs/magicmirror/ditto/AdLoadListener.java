package welrovia.libs.magicmirror.ditto;

import com.google.android.gms.ads.AdListener;

/**
 * Loads the next interstitial as soon as the current one is closed.
 */
class AdLoadListener extends AdListener {
    final Activities_Ditto activity;

    AdLoadListener(Activities_Ditto activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadAd();
    }
}
