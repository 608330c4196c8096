/*
 * Reloads the portrait editor's interstitial ad when the current one is closed, by calling the
 * activity's loadInterstitialAd.
 */
package welrovia.libs.editor;

import com.google.android.gms.ads.AdListener;

/**
 * Portrait Ad Listener
 */
class PortraitAdListener extends AdListener {
    final Activities_EditorPortrait activity;

    PortraitAdListener(final Activities_EditorPortrait activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        activity.loadInterstitialAd();
    }
}
