package com.bravirel.rta.fines;

import com.google.android.gms.ads.formats.j;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adds each native ad as it arrives and passes the whole shared list to the callback.
 */
final class NativeAdLoadedListener implements j.b_2 {
    final Function1 callback;

    NativeAdLoadedListener(Function1 callback) {
        this.callback = callback;
    }


    @Override
    public final void a(j nativeAd) {
        AdManager.getNativeAds(AdManager.INSTANCE).add(nativeAd);
        com.google.android.gms.ads.c_2 loader = AdManager.getNativeAdLoader(AdManager.INSTANCE);
        if (loader != null) {
            // The callback runs only when loader.a() is false. With no loader, it runs on every
            // ad.
            if (!loader.a()) {
                callback.invoke(AdManager.getNativeAds(AdManager.INSTANCE));
            }
        } else {
            Unit result = (Unit) this.callback.invoke(AdManager.getNativeAds(AdManager.INSTANCE));
        }

    }


}
