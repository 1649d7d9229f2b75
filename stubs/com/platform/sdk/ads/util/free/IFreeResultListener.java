// Stand-in for the platform ad SDK com.platform.sdk (not served by any registry): the free-coins result callback.
package com.platform.sdk.ads.util.free;

public interface IFreeResultListener {
    void onResult(int coins);
}
