/*
 * When the ad this listener is attached to closes, calls the activity's loadInterstitial.
 */
package welrovia.libs.activitys;

import com.google.android.gms.ads.AdListener;

class FeatherAdCloseListener extends AdListener
{
  final FeatherActivity activity;

  FeatherAdCloseListener(FeatherActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAdClosed()
  {
    this.activity.loadInterstitial();
  }
}
