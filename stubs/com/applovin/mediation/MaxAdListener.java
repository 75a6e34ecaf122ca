/*
 * Stand-in for the AppLovin SDK (not part of this build): only what the app calls. No ad ever
 * fills: a load reports failure to the listener that is set, and nothing is ever ready.
 */
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
