package com.bravirel.rta.fines;

import android.content.Context;

/**
 * Requests a new interstitial through AdManager whenever a() runs, with the context it was built
 * with.
 */
public final class InterstitialClosedListener extends com.google.android.gms.ads.b_2 {
    final Context context;

    InterstitialClosedListener(Context context) {
        this.context = context;
    }

    @Override
    public void a() {
        AdManager.INSTANCE.loadInterstitial(context);
    }

}
