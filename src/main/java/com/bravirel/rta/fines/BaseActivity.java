/*
 * Applies the saved language, defaulting to English, when an activity is created and before
 * subclasses set their content view. The chosen code stays available to subclasses through
 * getLanguage.
 */
package com.bravirel.rta.fines;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.bravirel.rta.fines.network.LanguagePrefs;
import com.bravirel.rta.fines.network.LanguageWriter;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    /**
     * Empty until onCreate runs. After that it is never empty, since a blank or null value becomes
     * "en".
     */
    private String language = "";
    protected final String getLanguage() {
        return language;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        language = LanguagePrefs.LanguageReader.getString(this, AppController.companion.getPrefsName(), AppController.companion.getLanguageKey());
        if (TextUtils.isEmpty(language)) {
            language = "en";
        }
        LanguageWriter.Companion.setLocale(this, language);

    }

}
