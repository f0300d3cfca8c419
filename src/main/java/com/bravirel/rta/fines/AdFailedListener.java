package com.bravirel.rta.fines;

import android.util.Log;

import kotlin.jvm.functions.Function1;

/**
 * On a native-ad failure the callback still gets the ads collected so far, possibly none, so the
 * screen is filled anyway.
 */
public final class AdFailedListener extends com.google.android.gms.ads.b_2 {
    final Function1 callback;

    AdFailedListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void a(int errorCode) {
        Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.");
        callback.invoke(AdManager.getNativeAds(AdManager.INSTANCE));
    }

}
