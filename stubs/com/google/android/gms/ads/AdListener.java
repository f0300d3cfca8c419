package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad listener: onAdClosed() is called when an ad is closed,
 * onAdFailedToLoad(int) when a load fails.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
