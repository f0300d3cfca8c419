package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the ads SDK's interstitial ad. It is never loaded unless a test sets
 * {@link #available}; a loaded one shows as a plain dialog, and closing that dialog calls the
 * listener's onAdClosed().
 */
public final class InterstitialAd {
    /** How many interstitials this stand-in can give; none unless a test sets some. */
    public static int available;

    private final Context context;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** The ad unit id names a real ad unit; this stand-in asks no server. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * The SDK throws when no ad unit id was set and loads from a server; this stub needs no id and
     * draws from available at once.
     */
    public void loadAd(AdRequest request) {
        if (loaded) {
            return;
        }
        if (available > 0) {
            available--;
            loaded = true;
        } else if (adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Dialog ad = new Dialog(context);
        ad.setTitle("Ad");
        ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        ad.show();
    }
}
