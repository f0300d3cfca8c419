package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad listener under its shrunk name: a() is called when an ad is
 * closed, a(int) when a load fails.
 */
public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }
}
