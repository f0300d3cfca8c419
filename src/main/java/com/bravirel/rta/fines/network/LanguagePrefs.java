/*
 * Static helpers that open the named preferences file in private mode on every call and read or
 * write one key in it. Writes use apply(), which updates the in-memory values at once and saves to
 * disk in the background, so a read straight after a write already sees the new value. Reads fall
 * back to "" and false, so callers cannot tell a stored empty or false value from nothing stored.
 */
package com.bravirel.rta.fines.network;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's stored choices in the SharedPreferences file that AppController
 * names.
 */
public final class LanguagePrefs {
    /**
     * Only static members, so no instances.
     */
    private LanguagePrefs() {
    }

    public static final class LanguageReader {
        private LanguageReader() {
        }

        /**
         * Looked up on each call rather than kept, so any context and file name can be passed.
         */
        private static SharedPreferences preferences(Context context, String prefsName) {
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        /**
         * The stored string, or "" when none is stored.
         */
        public static String getString(Context context, String prefsName, String key) {
            return preferences(context, prefsName).getString(key, "");
        }

        /**
         * Stores the string under whatever key is passed, not only a language key.
         */
        public static void saveLanguage(Context context, String prefsName, String key, String language) {
            preferences(context, prefsName).edit().putString(key, language).apply();
        }

        /**
         * The stored flag, or false when none is stored.
         */
        public static boolean getBoolean(Context context, String prefsName, String key) {
            return preferences(context, prefsName).getBoolean(key, false);
        }

        /**
         * Like saveLanguage, this is queued with apply(), so it returns before the disk write is
         * done.
         */
        public static void putBoolean(Context context, String prefsName, String key, boolean value) {
            preferences(context, prefsName).edit().putBoolean(key, value).apply();
        }
    }
}
