// Stand-in for the ad service's listener (not the real ad SDK). No ad ever loads, so no
// callback is ever made.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
