/*
 * Each time the ad it listens to is closed, this listener calls loadInterstitialAd on the erase
 * activity it was given.
 */
package welrovia.libs.activitys;

import com.google.android.gms.ads.AdListener;

class EraseAdListener extends AdListener {
    final Activities_Erase activity;

    EraseAdListener(Activities_Erase activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
    }
}
