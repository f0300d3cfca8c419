package com.bravirel.rta.fines;

import android.util.Log;

/**
 * On a native-ad failure the callback still gets the ads collected so far, possibly none, so the
 * screen is filled anyway.
 */
public final class AdFailedListener extends com.google.android.gms.ads.b_2 {
    final d.n.c.b_2 callback;

    AdFailedListener(d.n.c.b_2 callback) {
        this.callback = callback;
    }

    @Override
    public void a(int errorCode) {
        Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.");
        callback.a(AdManager.getNativeAds(AdManager.INSTANCE));
    }

}
