/*
 * Presses back on new main screens and checks what each press leads to. An open drawer is closed
 * first. Otherwise the theory-test prompt shows until it is declined, which stores both the theory
 * and rate flags as true. After that the rate prompt shows while the rate flag is true, and once
 * it is false, back simply finishes. Preferences persist between activities within one test, so
 * each press sees what the earlier ones stored.
 */
package com.bravirel.rta.fines;

import static com.bravirel.rta.fines.TestApp.latestAlert;
import static com.bravirel.rta.fines.TestApp.prefs;
import static com.bravirel.rta.fines.TestApp.press;
import static com.bravirel.rta.fines.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bravirel.rta.fines.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Back on the main screen: the drawer, then the theory-test prompt, then the rate prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class BackTest {
    /**
     * Taken from AppController so the tests follow the same key names.
     */
    private static final String THEORY_KEY = AppController.companion.getTheoryDialogKey();
    private static final String RATE_KEY = AppController.companion.getRateDialogKey();

    /**
     * A new main screen on which back is pressed; returns it with the prompt it showed.
     */
    private static MainActivity back(String expectedPromptTitle) {
        MainActivity activity = TestApp.startMain();
        // Cleared so that latestAlert() can only return a dialog from this press.
        ShadowDialog.reset();
        activity.onBackPressed();
        AlertDialog prompt = latestAlert();
        if (expectedPromptTitle == null) {
            assertNull(prompt);
        } else {
            assertEquals(expectedPromptTitle, text(prompt.getWindow().getDecorView(), R.id.alertTitle));
        }
        return activity;
    }

    private static String storeLink(MainActivity activity) {
        // The intent the pressed button started.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void backClosesAnOpenDrawerBeforeAnythingElse() {
        MainActivity activity = TestApp.startMain();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        ShadowDialog.reset();
        activity.onBackPressed();
        // Lets the drawer's closing finish before its state is read.
        TestApp.settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theoryTestPromptOpensTheStoreExitsOrIsDeclined() {
        MainActivity activity = back("Driving Theory Test");
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.example.drivingtheorytest", storeLink(activity));
        assertFalse(activity.isFinishing());

        activity = back("Driving Theory Test");
        press(latestAlert(), AlertDialog.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());
        // Exiting stores nothing, so the theory prompt comes back on the next back press.
        assertFalse(prefs().contains(THEORY_KEY));

        activity = back("Driving Theory Test");
        press(latestAlert(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertTrue(prefs().getBoolean(THEORY_KEY, false));
        // Declining the theory prompt also turns the rate prompt on.
        assertTrue(prefs().getBoolean(RATE_KEY, false));
    }

    @Test
    public void onceTheoryTestIsDeclinedTheRatePromptFollowsUntilItIsDeclinedToo() {
        back("Driving Theory Test");
        // Stores the decline, so the later back presses in this test skip to the rate prompt.
        press(latestAlert(), AlertDialog.BUTTON_NEGATIVE);

        MainActivity activity = back("Rate the App");
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.bravirel.rta.fines", storeLink(activity));
        assertFalse(activity.isFinishing());

        activity = back("Rate the App");
        press(latestAlert(), AlertDialog.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());
        // Exiting leaves the flag true, so the prompt stays.
        assertTrue(prefs().getBoolean(RATE_KEY, false));

        activity = back("Rate the App");
        press(latestAlert(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        // The default is true here, so passing proves false was stored, not that the key is
        // absent.
        assertFalse(prefs().getBoolean(RATE_KEY, true));

        // With both prompts off, back finishes without a dialog.
        activity = back(null);
        assertTrue(activity.isFinishing());
    }
}
