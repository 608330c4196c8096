/*
 * Asks the blender activity to load a fresh interstitial each time the one on screen is closed.
 */
package welrovia.libs.mixer.blender;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final Activities_Blender activity;

    InterstitialAdListener(Activities_Blender activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
    }
}
