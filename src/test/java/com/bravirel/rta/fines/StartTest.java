/*
 * Starts the app from its launcher intent and follows what happens. On the first start a two-item
 * language picker shows; a pick is stored and restarts the splash, and a cancel with nothing
 * stored saves "en". With a language stored, the splash opens the main screen after two seconds. A
 * stored Arabic sets the locale, the right-to-left layout and the texts, and it is re-applied when
 * the system configuration changes. The later-start test also prints the reached main screen's
 * title and fines.
 */
package com.bravirel.rta.fines;

import static com.bravirel.rta.fines.TestApp.idle;
import static com.bravirel.rta.fines.TestApp.prefs;
import static com.bravirel.rta.fines.TestApp.storeLanguage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirel.rta.fines.activity.MainActivity;
import com.bravirel.rta.fines.activity.SplashActivity;
import com.bravirel.rta.fines.model.Fine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start from its manifest launcher, the language picker and the stored language. Run
 * alone, it is the app's start command: it prints the main screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static SplashActivity launch() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create through resume, so the splash's first screen is already shown.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void firstStartPicksLanguageAndRestartsSplash() {
        SplashActivity splash = launch();
        ListView languages = TestApp.picker(splash).getListView();
        assertEquals(2, languages.getAdapter().getCount());
        assertEquals("English", languages.getAdapter().getItem(0));
        assertEquals("Arabic", languages.getAdapter().getItem(1));

        // Picks Arabic, which is index 1.
        TestApp.pick(splash, 1);
        assertEquals("ar", prefs().getString(AppController.languageKey, null));
        assertTrue(splash.isFinishing());
        Intent restart = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        // The restarted splash finds "ar" stored, skips the picker and opens the main screen after
        // its two-second wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledPickerWithNothingStoredFallsBackToEnglish() {
        SplashActivity splash = launch();
        // Cancelling with nothing stored must not leave the language empty.
        TestApp.picker(splash).cancel();
        idle();
        assertEquals("en", prefs().getString(AppController.languageKey, null));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartOpensMainScreenAfterTwoSecondsWithTheFines() {
        // A stored language skips the picker.
        storeLanguage("en");
        SplashActivity splash = launch();
        // Nothing has started at 1500 ms, and the main screen starts at exactly 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        assertEquals(8, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Exceeding the speed limit by more than 80 km/h", TestApp.text(first, R.id.tvDescription));

        // Prints the title, then one line per fine: description, amount, black points and vehicle
        // confiscation, separated by " | ".
        System.out.println(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        for (Object item : activity.getItems()) {
            Fine fine = (Fine) item;
            System.out.println("  " + fine.getDescription() + " | " + fine.getFine() + " | " + fine.getBlackPoints()
                    + " | vehicle confiscation: " + fine.getVehicleConfiscation());
        }
    }

    @Test
    public void storedArabicIsAppliedEverywhereAndKeptOnConfigurationChange() {
        storeLanguage("ar");
        MainActivity activity = TestApp.startMain();
        assertEquals("ar", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getResources().getConfiguration().getLayoutDirection());
        assertEquals("المخالفات المرورية", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("الانحراف المفاجئ", ((Fine) activity.getItems().get(7)).getDescription());

        AppController app = (AppController) RuntimeEnvironment.getApplication();
        // Acts as the system switching to English: the resources change first, then the app is
        // told of it.
        Configuration english = new Configuration(app.getResources().getConfiguration());
        english.setLocale(java.util.Locale.ENGLISH);
        app.getResources().updateConfiguration(english, null);
        app.onConfigurationChanged(english);
        // The app must re-apply the stored "ar" over the incoming English.
        assertEquals("ar", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
