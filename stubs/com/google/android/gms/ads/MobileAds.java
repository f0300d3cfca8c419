package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google's ads SDK entry point: an ad service is not rebuilt here, so there is
 * nothing to start.
 */
public final class MobileAds {
    private MobileAds() {
    }

    /**
     * This stub does nothing here, whereas the SDK starts itself.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
