/*
 * Shows a settings screen with the app version and the current language, and lets the user change
 * the language through a picker dialog. updateSelectedLanguage reads the stored language value and
 * shows its label; it needs selectedLanguageView, which onCreateView assigns first. When the
 * dialog reports a selection, onLanguageSelected re-reads the stored value and applies it as the
 * locale. It then restarts MainActivity without transition animation so the new language takes
 * effect.
 */
package com.bravirel.rta.fines.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravirel.rta.fines.AppController;
import com.bravirel.rta.fines.BaseFragment;
import com.bravirel.rta.fines.R;
import com.bravirel.rta.fines.activity.MainActivity;
import com.bravirel.rta.fines.language.LanguagePickerDialog;
import com.bravirel.rta.fines.network.LanguagePrefs;
import com.bravirel.rta.fines.network.LanguageWriter;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SettingsFragment extends BaseFragment implements LanguagePickerDialog.LanguageSelectionListener {
    public TextView selectedLanguageView;

    private HashMap viewCache;

    /**
     * Returns the stored language value after showing its label. language_array and
     * language_array_values are parallel: the label at index i names the value at index i. A
     * stored value missing from the values array yields index -1, and the array access throws.
     */
    private final String updateSelectedLanguage() {
        String language = LanguagePrefs.LanguageReader.getString(getContext(), AppController.companion.getPrefsName(), AppController.companion.getLanguageKey());
        String[] languages = getResources().getStringArray(R.array.language_array);
        String[] languagesValues = getResources().getStringArray(R.array.language_array_values);
        TextView textView = this.selectedLanguageView;
        if (textView == null) {
            // Reached if this is called before onCreateView assigns the view; it throws rather
            // than returning.
            Intrinsics.throwUninitializedPropertyAccessException("tvSelectedLanguage");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(languagesValues, "languagesValues");
        textView.setText(languages[ArraysKt.indexOf(languagesValues, language)]);
        return language;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = getLayoutInflater().inflate(R.layout.fragment_settings, container, false);
        LinearLayout layoutLanguage = rootView.findViewById(R.id.layoutLanguage);
        TextView tvAppVersion = rootView.findViewById(R.id.tvAppVersion);
        Intrinsics.checkNotNullExpressionValue(tvAppVersion, "tvAppVersion");
        // The version label is a fixed string, not read from the package info.
        tvAppVersion.setText("1.2.12");
        TextView tvSelectedLanguage = rootView.findViewById(R.id.tvSelectedLanguage);
        Intrinsics.checkNotNullExpressionValue(tvSelectedLanguage, "rootView.findViewById<Te\u2026(R.id.tvSelectedLanguage)");
        this.selectedLanguageView = tvSelectedLanguage;
        // Must follow the assignment above, since updateSelectedLanguage reads
        // selectedLanguageView.
        updateSelectedLanguage();
        layoutLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LanguagePickerDialog dialog = new LanguagePickerDialog(SettingsFragment.this);
                dialog.setCancelable(false);
                // Kept by the fragment manager, so a recreated dialog still reports here.
                dialog.setTargetFragment(SettingsFragment.this, 0);
                // Tagged with the fixed "LanguageDialog" string returned by getTag.
                dialog.show(getFragmentManager(), SettingsFragment.getTag(SettingsFragment.this));
            }
        });
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
        setupAdView(rootView);
        return rootView;
    }

    private final String tag = "LanguageDialog";

    public static final String getTag(SettingsFragment settingsFragment) {
        return settingsFragment.tag;
    }

    @Override
    public void onLanguageSelected() {
        // updateSelectedLanguage re-reads the stored value, refreshing the label and passing that
        // value to setLocale.
        LanguageWriter.Companion.setLocale(getContext(), updateSelectedLanguage());
        Intent intent = new Intent(getContext(), MainActivity.class);
        // Together with the zero transitions around it, the restart shows no animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        Activity activity = getActivity();
        if (activity != null) {
            activity.overridePendingTransition(0, 0);
            Activity activityToFinish = getActivity();
            if (activityToFinish != null) {
                // The current activity is finished before the new MainActivity starts, so the
                // restart replaces it instead of stacking a second copy.
                activityToFinish.finish();
                startActivity(intent);
                Activity restartingActivity = getActivity();
                if (restartingActivity != null) {
                    restartingActivity.overridePendingTransition(0, 0);
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        // getActivity() is checked again at each step; if the fragment is detached at any step, a
        // NullPointerException is thrown.
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void clearCachedViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

}
