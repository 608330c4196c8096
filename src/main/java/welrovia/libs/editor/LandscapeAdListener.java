/*
 * Reloads the landscape editor's interstitial ad each time the current one is closed, by calling
 * back into the activity it was built with.
 */
package welrovia.libs.editor;

import com.google.android.gms.ads.AdListener;

/**
 * Landscape Ad Listener
 */
class LandscapeAdListener extends AdListener {
    final Activities_EditorLandscape activity;

    LandscapeAdListener(final Activities_EditorLandscape activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        activity.loadInterstitialAd();
    }
}
