/*
 * Keeps all ad state in static fields behind a single INSTANCE. Native ads are requested in one
 * batch through an AdLoader with two listeners, one called per loaded ad and one on failure, and
 * both hand the shared list back to the caller's callback. The interstitial is created on first
 * need, loaded, shown when ready, and requested again after it is closed. loadNativeAds empties
 * the list before each batch, and destroyNativeAds releases the ads when their screen goes away.
 */
package com.bravirel.rta.fines;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class AdManager {

    public static final AdManager INSTANCE= new AdManager();

    private static final String TAG = AdManager.class.getSimpleName();
    private static InterstitialAd interstitialAd;
    /**
     * Number of native ads asked for in one loadAds call.
     */
    private static int nativeAdCount = 5;
    @SuppressLint("StaticFieldLeak")
    private static AdLoader nativeAdLoader;
    /**
     * Shared with NativeAdLoadedListener, which appends each loaded ad. Callbacks receive this
     * same list object.
     */
    private static final ArrayList<UnifiedNativeAd> nativeAds = new ArrayList();

    private AdManager() {
    }

    /**
     * The argument is not read; both getters return the static fields, and the listeners reach the
     * loader and the list through them.
     */
    public static final AdLoader getNativeAdLoader(AdManager manager) {
        return nativeAdLoader;
    }

    public static final ArrayList getNativeAds(AdManager manager) {
        return nativeAds;
    }

    // Builds a default ad request.
    private AdRequest buildAdRequest() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.build();
        Intrinsics.checkNotNullExpressionValue(adRequest, "requestBuilder.build()");
        return adRequest;
    }

    /**
     * Calls destroy() on every held native ad but keeps them in the list; the next loadNativeAds
     * clears it.
     */
    public final void destroyNativeAds() {
        boolean empty = (nativeAds != null ? nativeAds.isEmpty() : true);
        if (!empty) {
            Iterator<UnifiedNativeAd> it = nativeAds.iterator();

            while (it.hasNext()) {
                UnifiedNativeAd ad = it.next();
                ad.destroy();
            }
        }

    }

    public final void loadInterstitial(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A missing ad is created first, so the load below always has an instance to act on.
        if (interstitialAd == null) {
            createInterstitial(context);
        }

        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            ad.loadAd(buildAdRequest());
        }

    }

    public final void loadNativeAds(Context context, String nativeAdId, final Function1<? super ArrayList<UnifiedNativeAd>, Unit> insertFinesListCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(nativeAdId, "nativeAdId");
        Intrinsics.checkNotNullParameter(insertFinesListCallback, "insertFinesListCallback");
        // Emptied before the new batch so ads from an earlier load are not handed out again.
        nativeAds.clear();


        AdLoader.Builder builder = new AdLoader.Builder(context, nativeAdId);
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(insertFinesListCallback));
        builder.withAdListener(new AdFailedListener(insertFinesListCallback));
        // Stored before loadAds runs, since NativeAdLoadedListener asks this loader whether the
        // batch is still loading.
        nativeAdLoader = builder.build();
        AdLoader loader = nativeAdLoader;
        if (loader != null) {
            loader.loadAds(new AdRequest.Builder().build(), nativeAdCount);
        }


    }

    public final void createInterstitial(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        interstitialAd = new InterstitialAd(context);
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            ad.setAdUnitId(context.getString(R.string.admob_interstitial));
        }

    }

    public final void showInterstitial(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // On the first call the ad is created and its request made just now, so isLoaded() is
        // normally still false and only the log line runs.
        if (interstitialAd == null) {
            createInterstitial(context);
            loadInterstitial(context);
        }

        InterstitialAd loadedAd = interstitialAd;
        if (loadedAd != null && loadedAd.isLoaded()) {
            InterstitialAd ad = interstitialAd;
            if (ad != null) {
                ad.show();
            }
        } else {
            Log.d(TAG, "The interstitial wasn't loaded yet.");
        }

        // The listener is set again on every call. It calls loadInterstitial when its onAdClosed()
        // runs, so a new ad is requested for the next show.
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            ad.setAdListener(new InterstitialClosedListener(context));
        }

    }
}
