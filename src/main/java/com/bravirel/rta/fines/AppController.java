/*
 * Applies the saved language, or English when none is stored, when the process starts and again
 * whenever the configuration changes, so the chosen locale is kept after a system change. Startup
 * also initializes the Mobile Ads SDK with the app id. The static fields name the preference file
 * and its keys. Other classes read them through the Companion getters, which are also the only way
 * to reach the three private keys.
 */
package com.bravirel.rta.fines;

import android.app.Application;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;
import com.bravirel.rta.fines.network.LanguagePrefs;
import com.bravirel.rta.fines.network.LanguageWriter;

public final class AppController extends Application {


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Read again on each change rather than kept in a field, so a language saved since startup
        // is the one applied.
        String lang = LanguagePrefs.LanguageReader.getString(this, prefsName, languageKey);
        if (TextUtils.isEmpty(lang)) {
            lang = "en";
        }
        LanguageWriter.Companion.setLocale(this, lang);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String lang = LanguagePrefs.LanguageReader.getString(this, prefsName, languageKey);
        if (TextUtils.isEmpty(lang)) {
            lang = "en";
        }
        LanguageWriter.Companion.setLocale(this, lang);
        MobileAds.initialize(this, getString(R.string.admob_app_id));
    }


    /**
     * Single holder for the getters; its private constructor is only reachable from this class.
     */
    public static final Companion companion = new Companion();
    public static String prefsName = "FinePreferences";
    private static String disclaimerKey = "IsDisclaimerDisplayed";
    public static String languageKey = "SelectedLanguagePrefs";
    private static String theoryDialogKey = "DontShowTheoryAppDialog";
    private static String rateDialogKey = "ShowRateDialog";

    public static final class Companion {

        private Companion() {
        }

        public final String getPrefsName() {
            return prefsName;
        }


        public final String getTheoryDialogKey() {
            return theoryDialogKey;
        }

        public final String getDisclaimerKey() {
            return disclaimerKey;
        }

        public final String getLanguageKey() {
            return languageKey;
        }

        public final String getRateDialogKey() {
            return rateDialogKey;
        }


    }
}
