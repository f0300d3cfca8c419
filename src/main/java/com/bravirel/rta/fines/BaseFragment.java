/*
 * Gives fragments the same start-up locale step as BaseActivity and a helper that loads a banner
 * ad into a layout. The view map is emptied each time the fragment's view is destroyed.
 */
package com.bravirel.rta.fines;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bravirel.rta.fines.network.LanguagePrefs;
import com.bravirel.rta.fines.network.LanguageWriter;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public class BaseFragment extends Fragment {
    private HashMap cachedViews;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    /**
     * rootView must contain a view with id adView; each call sends a fresh default request.
     */
    public final void setupAdView(View rootView) {
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        AdView adView = rootView.findViewById(R.id.adView);
        AdRequest.Builder adReq = new AdRequest.Builder();
        adView.loadAd(adReq.build());
    }

    private String language = "";

    @Override
    public  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment.onCreate runs after the fragment is attached, so getContext() is the host
        // activity here.
        language = LanguagePrefs.LanguageReader.getString(getContext(), AppController.companion.getPrefsName(), AppController.companion.getLanguageKey());
        if (TextUtils.isEmpty(language)) {
            language = "en";
        }
        LanguageWriter.Companion.setLocale(getContext(), language);

    }

    public void clearCachedViews() {
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }
}
