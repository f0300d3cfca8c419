package com.bravirel.rta.fines;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.formats.j;
import com.google.android.gms.ads.h;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Process-wide ad state held in static fields, so every activity shares one interstitial and one
 * native-ad list.
 */
public final class AdManager {

    public static final AdManager INSTANCE= new AdManager();

    private static final String TAG = AdManager.class.getSimpleName();
    private static h interstitialAd;
    /**
     * Number of native ads requested in one load call.
     */
    private static int nativeAdCount = 5;
    @SuppressLint("StaticFieldLeak")
    private static com.google.android.gms.ads.c_2 nativeAdLoader;
    /**
     * Filled by NativeAdLoadedListener as each native ad arrives and cleared at the start of every
     * loadNativeAds call.
     */
    private static final ArrayList<j> nativeAds = new ArrayList();

    private AdManager() {
    }

    public static final com.google.android.gms.ads.c_2 getNativeAdLoader(AdManager manager) {
        return nativeAdLoader;
    }

    public static final ArrayList getNativeAds(AdManager manager) {
        return nativeAds;
    }

    // Builds a default ad request.
    private d_2 buildAdRequest() {
        d_2.a_2 requestBuilder = new d_2.a_2();
        d_2 adRequest = requestBuilder.a();
        Intrinsics.checkNotNullExpressionValue(adRequest, "requestBuilder.build()");
        return adRequest;
    }

    /**
     * Calls a() on every held native ad but keeps them in the list; the next loadNativeAds clears
     * it.
     */
    public final void destroyNativeAds() {
        boolean empty = (nativeAds != null ? nativeAds.isEmpty() : true);
        if (!empty) {
            Iterator it = nativeAds.iterator();

            while (it.hasNext()) {
                j ad = (j) it.next();
                ad.a();
            }
        }

    }

    /**
     * Creates the interstitial on first use, then requests a new ad.
     */
    public final void loadInterstitial(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (interstitialAd == null) {
            createInterstitial(context);
        }

        h ad = interstitialAd;
        if (ad != null) {
            ad.a(buildAdRequest());
        }

    }

    /**
     * Starts a fresh native-ad load. The callback gets the shared list, either as ads arrive or
     * after a failure, and may get fewer than nativeAdCount ads or none.
     */
    public final void loadNativeAds(Context context, String nativeAdId, final Function1<? super ArrayList<j>, Unit> insertFinesListCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(nativeAdId, "nativeAdId");
        Intrinsics.checkNotNullParameter(insertFinesListCallback, "insertFinesListCallback");
        // Cleared first, so ads from an earlier load never reach the new callback.
        nativeAds.clear();


        com.google.android.gms.ads.c_2.a_2 builder = (new com.google.android.gms.ads.c_2.a_2(context, nativeAdId));
        builder.a(new NativeAdLoadedListener(insertFinesListCallback));
        builder.a(new AdFailedListener(insertFinesListCallback));
        nativeAdLoader = builder.a();
        com.google.android.gms.ads.c_2 loader = nativeAdLoader;
        if (loader != null) {
            loader.a(new d_2.a_2().a(), nativeAdCount);
        }


    }

    public final void createInterstitial(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        interstitialAd = new h(context);
        h ad = interstitialAd;
        if (ad != null) {
            ad.a(context.getString(R.string.admob_interstitial));
        }

    }

    /**
     * If no interstitial exists yet, it is created and a load starts, but it cannot be ready on
     * this call, so it ends in the "not loaded" branch.
     */
    public final void showInterstitial(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (interstitialAd == null) {
            createInterstitial(context);
            loadInterstitial(context);
        }

        h loadedAd = interstitialAd;
        if (loadedAd != null && loadedAd.b()) {
            h ad = interstitialAd;
            if (ad != null) {
                ad.c();
            }
        } else {
            Log.d(TAG, "The interstitial wasn't loaded yet.");
        }

        // The listener is set again on every call. It calls loadInterstitial when its a() runs, so
        // a new ad is requested for the next show.
        h ad = interstitialAd;
        if (ad != null) {
            ad.a(new InterstitialClosedListener(context));
        }

    }
}
