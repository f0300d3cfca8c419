package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ads SDK's native ad loader under its shrunk name. It has no ads to give unless
 * a test adds some to {@link #available}: then a load hands them over one by one on the main
 * thread, loading until the last; with none, it reports a failure.
 */
public final class c_2 {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** The native ads this stand-in can give; empty unless a test adds some. */
    public static final List<j> available = new ArrayList<>();

    private final j.b_2 adLoadedListener;
    private final b_2 adListener;
    private boolean loading;

    private c_2(a_2 builder) {
        adLoadedListener = builder.adLoadedListener;
        adListener = builder.adListener;
    }

    public boolean a() {
        return loading;
    }

    public void a(d_2 request, final int count) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int served = Math.min(count, available.size());
                if (served == 0) {
                    loading = false;
                    if (adListener != null) {
                        adListener.a(ERROR_CODE_NO_FILL);
                    }
                }
                for (int i = 0; i < served; i++) {
                    loading = i < served - 1;
                    adLoadedListener.a(available.remove(0));
                }
            }
        });
    }

    public static final class a_2 {
        private j.b_2 adLoadedListener;
        private b_2 adListener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 a(j.b_2 listener) {
            adLoadedListener = listener;
            return this;
        }

        public a_2 a(b_2 listener) {
            adListener = listener;
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
