package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request; it carries nothing, as the stand-in asks no server.
 */
public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
