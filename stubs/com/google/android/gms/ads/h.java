package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the ads SDK's interstitial ad under its shrunk name. It is never loaded unless a
 * test sets {@link #available}; a loaded one shows as a plain dialog, and closing that dialog
 * calls the listener's a().
 */
public final class h {
    /** How many interstitials this stand-in can give; none unless a test sets some. */
    public static int available;

    private final Context context;
    private b_2 adListener;
    private boolean loaded;

    public h(Context context) {
        this.context = context;
    }

    /** The ad unit id names a real ad unit; this stand-in asks no server. */
    public void a(String adUnitId) {
    }

    public void a(b_2 listener) {
        adListener = listener;
    }

    public void a(d_2 request) {
        if (loaded) {
            return;
        }
        if (available > 0) {
            available--;
            loaded = true;
        } else if (adListener != null) {
            adListener.a(c_2.ERROR_CODE_NO_FILL);
        }
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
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
                    adListener.a();
                }
            }
        });
        ad.show();
    }
}
