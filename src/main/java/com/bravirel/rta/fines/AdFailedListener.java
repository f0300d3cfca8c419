/*
 * When the native ad batch fails, logs it and passes the callback whatever ads AdManager already
 * holds, possibly none, so the screen can still move on.
 */
package com.bravirel.rta.fines;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import kotlin.jvm.functions.Function1;

public final class AdFailedListener extends AdListener {
    final Function1 callback;

    AdFailedListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.");
        callback.invoke(AdManager.getNativeAds(AdManager.INSTANCE));
    }

}
