package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request under its shrunk name; it carries nothing, as the
 * stand-in asks no server.
 */
public final class d_2 {
    private d_2() {
    }

    public static final class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
