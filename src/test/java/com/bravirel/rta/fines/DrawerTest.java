/*
 * Picks drawer items on MainActivity and checks the outcomes. Screen items swap the shown fragment
 * and set the toolbar title, store items start market links, and share starts a chooser. The two
 * pagers draw numbered steps from arrays and are changed by PageTransformer as they scroll. The
 * settings screen shows the version and the language, and picking a new language stores it and
 * restarts the main screen in that language. Every drawer choice must also close the drawer.
 */
package com.bravirel.rta.fines;

import static com.bravirel.rta.fines.TestApp.choose;
import static com.bravirel.rta.fines.TestApp.idle;
import static com.bravirel.rta.fines.TestApp.shown;
import static com.bravirel.rta.fines.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bravirel.rta.fines.activity.MainActivity;
import com.bravirel.rta.fines.adapter.StepsPagerAdapter;
import com.bravirel.rta.fines.fragment.FinesFragment;
import com.bravirel.rta.fines.fragment.MethodsFragment;
import com.bravirel.rta.fines.fragment.SettingsFragment;
import com.bravirel.rta.fines.model.Fine;
import com.bravirel.rta.fines.model.MethodItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer, the payment-methods and tips pagers, and settings with the language change.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Used both in the expected share text and as the web fallback of the rate link.
     */
    private static final String APP_PAGE = "http://play.google.com/store/apps/details?id=com.bravirel.rta.fines";

    /**
     * Opens the drawer without animation, picks the item and checks that the drawer closed. It
     * returns the next started activity, which is null for screen items.
     */
    private static Intent chooseAndCatch(MainActivity activity, int item) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        choose(activity, item);
        TestApp.settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void screenItemsSwapTheFragmentAndSetTheTitle() {
        MainActivity activity = TestApp.startMain();
        // Each row lists the item, the expected fragment class and the toolbar title. Fines comes
        // last to prove that swapping back works too.
        Object[][] screens = {
                {R.id.nav_payment_methods, MethodsFragment.class, "Payment Methods"},
                {R.id.nav_tips, MethodsFragment.class, "Dubai Driving Tips"},
                {R.id.nav_settings, SettingsFragment.class, "Settings"},
                {R.id.nav_fines, FinesFragment.class, "Traffic Fines"}};
        for (Object[] screen : screens) {
            chooseAndCatch(activity, (Integer) screen[0]);
            assertEquals(screen[1], shown(activity).getClass());
            assertEquals(screen[2], ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        }
    }

    @Test
    public void storeItemsOpenMarketLinksAndShareOpensAChooser() {
        MainActivity activity = TestApp.startMain();
        assertEquals("market://details?id=com.example.drivingtheorytest", chooseAndCatch(activity, R.id.nav_theory_test).getDataString());
        assertEquals("market://details?id=com.bravirel.rta.fines", chooseAndCatch(activity, R.id.nav_rate).getDataString());
        assertEquals("market://developer?id=example+publisher", chooseAndCatch(activity, R.id.nav_other_apps).getDataString());

        Intent chooser = chooseAndCatch(activity, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent as its extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Look up traffic fines with this app: " + APP_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void storeLinkFallsBackToTheWebPageWhenNoAppTakesMarketLinks() {
        MainActivity activity = TestApp.startMain();
        // With activity checks on, starting an intent nothing can handle fails. The market link
        // then has no handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the web page gets a handler, so the rate item must fall back to it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_PAGE)), browser);
        assertEquals(APP_PAGE, chooseAndCatch(activity, R.id.nav_rate).getDataString());
    }

    /**
     * Matched by step number because a ViewPager's children are not in page order.
     */
    private static View page(ViewPager pager, String number) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.tvStepNumber).equals(number)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + number);
    }

    @Test
    public void pagersShowNumberedStepsFromTheArraysAndTransformPagesAsTheyScroll() {
        MainActivity activity = TestApp.startMain();
        choose(activity, R.id.nav_tips);
        ViewPager tips = shown(activity).getView().findViewById(R.id.pager);
        assertEquals(5, tips.getAdapter().getCount());
        // Totals are padded to two digits: 5 shows as "05".
        assertEquals("05", text(page(tips, "01"), R.id.tvStepTotal));

        choose(activity, R.id.nav_payment_methods);
        ViewPager methods = shown(activity).getView().findViewById(R.id.pager);
        assertEquals(4, methods.getAdapter().getCount());
        // The second page becomes current so it sits centred with both neighbours laid out.
        methods.setCurrentItem(1, false);
        idle();
        View second = page(methods, "02");
        assertEquals("04", text(second, R.id.tvStepTotal));
        assertEquals("Smart apps", text(second, R.id.tvStepDetail));
        assertEquals("Pay in the RTA Dubai or Dubai Police app.", text(second, R.id.tvStepSubDetail));
        assertEquals(View.VISIBLE, second.findViewById(R.id.tvStepSubDetail).getVisibility());

        methods.beginFakeDrag();
        // Dragging left by half a width moves the second page to about −0.5. PageTransformer then
        // gives it a scale of 0.85 and an alpha of 0.5.
        methods.fakeDragBy(-methods.getWidth() / 2f);
        assertTrue(second.getScaleX() < 1f);
        assertTrue(second.getAlpha() < 1f);
        methods.endFakeDrag();
    }

    @Test
    public void tipsPagerComesBackAsTipsWhenTheScreenIsRecreated() {
        // Both pagers use MethodsFragment, so after a recreate it must still show the 5 tips
        // rather than the 4 methods.
        ActivityController<MainActivity> controller = TestApp.startMainController();
        choose(controller.get(), R.id.nav_tips);
        controller.recreate();
        idle();
        ViewPager tips = shown(controller.get()).getView().findViewById(R.id.pager);
        assertEquals(5, tips.getAdapter().getCount());
    }

    @Test
    public void stepNumbersHaveTwoDigitsAndAnEmptyDescriptionIsHidden() {
        MainActivity activity = TestApp.startMain();
        // Twelve steps, where the first has an empty description and the rest have text.
        List<MethodItem> steps = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            steps.add(new MethodItem("Step " + i, i == 0 ? "" : "About step " + i));
        }
        StepsPagerAdapter adapter = new StepsPagerAdapter(activity.getSupportFragmentManager(), steps);
        Fragment first = adapter.getItem(0);
        Fragment last = adapter.getItem(11);
        // commitNow() creates the fragments' views synchronously, so they can be read at once.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, first).add(R.id.container, last).commitNow();
        // The number is the index plus one: index 0 gives "01" and index 11 gives "12".
        assertEquals("01", text(first.getView(), R.id.tvStepNumber));
        assertEquals("12", text(first.getView(), R.id.tvStepTotal));
        assertEquals(View.GONE, first.getView().findViewById(R.id.tvStepSubDetail).getVisibility());
        assertEquals("12", text(last.getView(), R.id.tvStepNumber));
        assertEquals("About step 11", text(last.getView(), R.id.tvStepSubDetail));
    }

    @Test
    public void settingsShowVersionAndLanguageAndChangingItRestartsMainInTheNewLanguage() {
        ActivityController<MainActivity> controller = TestApp.startMainController();
        MainActivity activity = controller.get();
        choose(activity, R.id.nav_settings);
        View settings = shown(activity).getView();
        assertEquals("1.2.12", text(settings, R.id.tvAppVersion));
        assertEquals("English", text(settings, R.id.tvSelectedLanguage));

        settings.findViewById(R.id.layoutLanguage).performClick();
        idle();
        // Rotated with the picker open, the picker still answers the settings screen.
        controller.recreate();
        idle();
        activity = controller.get();
        // Index 1 of the picker is Arabic.
        TestApp.pick(activity, 1);
        assertEquals("ar", TestApp.prefs().getString(AppController.languageKey, null));
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // Built from the restart intent to check that the stored language is applied. Item 7 is
        // the last fine.
        MainActivity arabic = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        idle();
        assertEquals("الانحراف المفاجئ", ((Fine) arabic.getItems().get(7)).getDescription());
        choose(arabic, R.id.nav_settings);
        assertEquals("العربية", text(shown(arabic).getView(), R.id.tvSelectedLanguage));
    }
}
