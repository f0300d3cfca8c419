package com.google.android.gms.ads.formats;

/**
 * Stand-in for the ads SDK's native ad under its shrunk name: an ad with its required assets and
 * none of the optional ones. a() destroys it.
 */
public final class j extends UnifiedNativeAd {
    public interface b_2 {
        void a(j ad);
    }

    private final String headline;
    private final String body;
    private final String callToAction;
    public boolean destroyed;

    public j(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public void a() {
        destroyed = true;
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getPrice() {
        return null;
    }

    @Override
    public String getStore() {
        return null;
    }

    @Override
    public Double getStarRating() {
        return null;
    }

    @Override
    public String getAdvertiser() {
        return null;
    }
}
