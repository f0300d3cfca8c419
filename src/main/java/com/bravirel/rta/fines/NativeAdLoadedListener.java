/*
 * Runs once per native ad that arrives and adds it to AdManager's shared list. Once the loader
 * reports the batch is finished, it hands the whole list to the callback, so the callback normally
 * receives every ad of the batch together.
 */
package com.bravirel.rta.fines;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import kotlin.jvm.functions.Function1;

final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final Function1 callback;

    NativeAdLoadedListener(Function1 callback) {
        this.callback = callback;
    }


    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        AdManager.getNativeAds(AdManager.INSTANCE).add(nativeAd);
        AdLoader loader = AdManager.getNativeAdLoader(AdManager.INSTANCE);
        if (loader != null) {
            // The callback runs only when loader.isLoading() is false. With no loader, it runs on
            // every ad.
            if (!loader.isLoading()) {
                callback.invoke(AdManager.getNativeAds(AdManager.INSTANCE));
            }
        } else {
            callback.invoke(AdManager.getNativeAds(AdManager.INSTANCE));
        }

    }


}
