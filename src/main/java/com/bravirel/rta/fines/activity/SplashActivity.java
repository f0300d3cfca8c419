/*
 * Entry screen that makes sure a language is chosen before the main screen opens. With no stored
 * language it shows a picker that cannot be dismissed, and once a choice is made it restarts
 * itself so the new locale is used. With a language stored, it waits two seconds and then replaces
 * itself with MainActivity.
 */
package com.bravirel.rta.fines.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.bravirel.rta.fines.AppController;
import com.bravirel.rta.fines.BaseActivity;
import com.bravirel.rta.fines.R;
import com.bravirel.rta.fines.language.LanguagePickerDialog;
import com.bravirel.rta.fines.network.LanguagePrefs;
import com.bravirel.rta.fines.network.LanguageWriter;

public final class SplashActivity extends BaseActivity implements LanguagePickerDialog.LanguageSelectionListener {
    private final String dialogTag;
    private final Runnable openMainRunnable;
    private final Handler handler;


    @Override
    public void onLanguageSelected() {
        // Reads the stored language and applies it; the restarted instance finds it set and takes
        // the delayed path to MainActivity.
        String language = LanguagePrefs.LanguageReader.getString(this, AppController.companion.getPrefsName(), AppController.companion.getLanguageKey());
        LanguageWriter.Companion.setLocale(this, language);
        Intent i = new Intent(this, SplashActivity.class);

        i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // Zero is passed for both animations, here and after startActivity, so the restart shows
        // no transition.
        this.overridePendingTransition(0, 0);
        this.finish();

        this.startActivity(i);
        this.overridePendingTransition(0, 0);
    }

    public final void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        boolean isLanguagePrefsEmpty = TextUtils.isEmpty(LanguagePrefs.LanguageReader.getString(this, AppController.companion.getPrefsName(), AppController.companion.getLanguageKey()));
        if (isLanguagePrefsEmpty) {
            DialogFragment dialog = new LanguagePickerDialog();
            dialog.setCancelable(false);
            dialog.show(this.getSupportFragmentManager(), this.dialogTag);
        } else {
            // The delay is 2000 ms. The runnable calls navigateToMain, which starts MainActivity
            // and finishes this one, so back does not return to the splash.
            this.handler.postDelayed(this.openMainRunnable, 2000L);
        }

    }

    @Override
    protected void onDestroy() {
        // Back or a rotation during the delay must not open the main screen from this instance.
        this.handler.removeCallbacks(this.openMainRunnable);
        super.onDestroy();
    }

    public SplashActivity() {
        dialogTag = "LanguageDialog";
        // Created in the constructor, which runs on the main thread, so the posted runnable runs
        // there too.
        handler = new Handler();
        openMainRunnable = new Runnable() {
            @Override
            public final void run() {
                SplashActivity.this.navigateToMain();
            }
        };
    }

}
