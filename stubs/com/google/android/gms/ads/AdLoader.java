package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ads SDK's native ad loader. It has no ads to give unless a test adds some to
 * {@link #available}: then a load hands them over one by one on the main thread, loading until
 * the last; with none, it reports a failure.
 */
public final class AdLoader {
    /** The native ads this stand-in can give; empty unless a test adds some. */
    public static final List<UnifiedNativeAd> available = new ArrayList<>();

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener;
    private final AdListener adListener;
    private boolean loading;

    private AdLoader(Builder builder) {
        adLoadedListener = builder.adLoadedListener;
        adListener = builder.adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Unlike the SDK, which fetches from the ad server, this stub ignores the request and hands
     * out ads taken from available, reporting no fill when it is empty.
     */
    public void loadAds(AdRequest request, final int count) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int served = Math.min(count, available.size());
                if (served == 0) {
                    loading = false;
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    }
                }
                for (int i = 0; i < served; i++) {
                    loading = i < served - 1;
                    adLoadedListener.onUnifiedNativeAdLoaded(available.remove(0));
                }
            }
        });
    }

    public static final class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener;
        private AdListener adListener;

        /**
         * Both arguments are ignored in this stub.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            adLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
