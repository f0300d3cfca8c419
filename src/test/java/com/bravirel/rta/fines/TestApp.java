/*
 * Helpers that drive the app under Robolectric as a user would. They seed the stored language in
 * the app's own preference file, build and set up MainActivity, and then choose navigation items,
 * click rows in the language dialog and press alert buttons. Each step that posts work to the main
 * looper is followed by idle(), since the looper runs posted work only when idled. This lets a
 * test assert as soon as a helper returns. startMain() and startMainController() share that start,
 * so a language stored beforehand survives into the activity.
 */
package com.bravirel.rta.fines;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bravirel.rta.fines.activity.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app's screens and works them as a user would, for the tests.
 */
final class TestApp {
    private TestApp() {
    }

    static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE, and the file name is AppController's own, so tests read
        // and write exactly what the app does.
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppController.prefsName, 0);
    }

    static void storeLanguage(String language) {
        // commit() finishes the write before returning, so the value is in place before the
        // activity is built.
        prefs().edit().putString(AppController.languageKey, language).commit();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The main screen as the splash opens it: a language is stored by then (English, unless a
     * test stored another).
     */
    static MainActivity startMain() {
        return startMainController().get();
    }

    /**
     * The same start, for tests that go on to recreate the screen.
     */
    static ActivityController<MainActivity> startMainController() {
        // English is stored only when no language is stored yet, so a language a test stored
        // earlier is kept.
        if (!prefs().contains(AppController.languageKey)) {
            storeLanguage("en");
        }
        // setup() takes the activity through create, start, resume and visible; the idle() after
        // it runs whatever those steps posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /**
     * Runs a second of the drawer's slide: it moves on drawn frames, which Robolectric does not
     * draw.
     */
    static void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms make 960 ms. Calling computeScroll() each frame stands in for drawing
        // and moves the drawer's settle animation on.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    static Fragment shown(MainActivity activity) {
        // Gives null when no fragment sits in the container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void choose(MainActivity activity, int navigationId) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Flag 0 runs the item's action as a tap would, which reaches the navigation view's
        // selection listener.
        navigation.getMenu().performIdentifierAction(navigationId, 0);
        idle();
    }

    static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The language picker that the activity shows; it can't be cancelled.
     */
    static AlertDialog picker(FragmentActivity activity) {
        // With no fragment under this tag, dialog is null and the next line throws
        // NullPointerException.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LanguageDialog");
        assertFalse(dialog.isCancelable());
        return (AlertDialog) dialog.getDialog();
    }

    static void pick(FragmentActivity activity, int language) {
        // The same number serves as list position and row id: pick(activity, 1) clicks the second
        // row, with no row view.
        picker(activity).getListView().performItemClick(null, language, language);
        idle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void press(AlertDialog dialog, int button) {
        // button is a DialogInterface constant such as BUTTON_POSITIVE. A button the dialog lacks
        // gives null here, and performClick() then throws.
        dialog.getButton(button).performClick();
        idle();
    }
}
