// Stand-in for the Chartboost SDK (not served by any registry): impression errors.
package com.chartboost.sdk.Model;

public class CBError {
    /**
     * Only one error here; Chartboost defines many impression errors.
     */
    public enum CBImpressionError {
        INTERNET_UNAVAILABLE
    }
}
