// Stand-in for the Chartboost SDK (not served by any registry): the callback GameAd overrides.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostDelegate {
    /**
     * Only this callback here; Chartboost's delegate has many more.
     */
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
    }
}
