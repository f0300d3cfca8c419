package com.bravirel.rta.fines;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Requests a new interstitial through AdManager whenever onAdClosed() runs, with the context it
 * was built with.
 */
public final class InterstitialClosedListener extends AdListener {
    final Context context;

    InterstitialClosedListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAdClosed() {
        AdManager.INSTANCE.loadInterstitial(context);
    }

}
