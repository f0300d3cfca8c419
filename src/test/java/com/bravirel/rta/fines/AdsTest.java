/*
 * Runs MainActivity under Robolectric and checks the ads. Two static fields decide what is served:
 * the AdLoader.available list holds the native ads to hand out, and the InterstitialAd.available
 * count holds the interstitials that can still load. The tests read the request and destroyed
 * fields to see what the app asked for and released. Since the fields are static and shared by
 * every test, they are reset after each one. Most tests build the activity and then call idle(),
 * because ads and the list arrive through posted work.
 */
package com.bravirel.rta.fines;

import static com.bravirel.rta.fines.TestApp.choose;
import static com.bravirel.rta.fines.TestApp.idle;
import static com.bravirel.rta.fines.TestApp.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravirel.rta.fines.activity.MainActivity;
import com.bravirel.rta.fines.fragment.FinesFragment;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native ads in the list, the offline path, banners and the pager's interstitial, through the
 * ads stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Without this, ads left over from one test would be served to the next.
     */
    @After
    public void serveNoAds() {
        AdLoader.available.clear();
        InterstitialAd.available = 0;
    }

    @Test
    public void nativeAdsAreSpreadFromIndexTwoShownAsAdRowsAndDestroyedWithTheActivity() {
        UnifiedNativeAd[] ads = {new UnifiedNativeAd("Ad one", "First body", "Install"), new UnifiedNativeAd("Ad two", "Second body", "Open"), new UnifiedNativeAd("Ad three", "Third body", "Visit")};
        // Queued before the activity is built, so its first ad load finds all three.
        AdLoader.available.addAll(java.util.Arrays.asList(ads));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();

        // 8 fines and 3 ads: a step of 8 / 3 = 2 from index 2.
        assertEquals(11, activity.getItems().size());
        // Traced: indexes 2, 4 and 6 hold ads, and the 8 fines fill 0, 1, 3, 5, 7, 8, 9 and 10.
        for (int i = 0; i < 11; i++) {
            assertEquals("item " + i, i == 2 || i == 4 || i == 6, activity.getItems().get(i) instanceof UnifiedNativeAd);
        }
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        assertEquals(11, rows.getAdapter().getItemCount());
        // A RecyclerView only binds rows it lays out, so row 4 is scrolled into view before its
        // holder is read.
        rows.scrollToPosition(4);
        idle();
        View adRow = rows.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("Ad two", ((TextView) adRow.findViewById(R.id.adHeadline)).getText().toString());
        assertEquals("Second body", ((TextView) adRow.findViewById(R.id.adBody)).getText().toString());
        assertEquals("Open", ((TextView) adRow.findViewById(R.id.adCallToAction)).getText().toString());
        // These ads supply only headline, body and call to action, so every other asset view must
        // be INVISIBLE.
        for (int missing : new int[]{R.id.adIcon, R.id.adPrice, R.id.adStore, R.id.adStars, R.id.adAdvertiser}) {
            assertEquals(View.INVISIBLE, adRow.findViewById(missing).getVisibility());
        }

        // Destroying the activity must release every native ad it was given.
        controller.pause().stop().destroy();
        for (UnifiedNativeAd ad : ads) {
            assertTrue(ad.destroyed);
        }
    }

    @Test
    public void listShowsWhenTheAdsAnswerAfterTheScreenStoppedOrWasRotated() {
        // Paused and stopped before idle(), so the ads' answer arrives while the screen is
        // stopped. The list must still show once it resumes.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume().pause().stop();
        idle();
        controller.start().resume();
        assertTrue(shown(controller.get()) instanceof FinesFragment);

        // Here the recreate comes before idle(), so the answer lands on the new instance.
        controller = Robolectric.buildActivity(MainActivity.class).create().start();
        controller.recreate();
        idle();
        assertTrue(shown(controller.get()) instanceof FinesFragment);
    }

    @Test
    public void offlineShowsToastAndPlainListAtOnceWithoutAskingForAds() {
        AdLoader.available.add(new UnifiedNativeAd("Ad", "Body", "Install"));
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // No active network counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // No idle() is needed: offline, the list must be shown synchronously during start.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().get();
        assertTrue(shown(activity) instanceof FinesFragment);
        assertEquals("Network unavailable", ShadowToast.getTextOfLatestToast());
        assertEquals(8, activity.getItems().size());
        // The queued ad is still there, which proves the loader was never asked.
        assertEquals(1, AdLoader.available.size());
    }

    @Test
    public void everyScreenWithABannerRequestsAnAd() {
        MainActivity activity = TestApp.startMain();
        // Each of these screens has its own banner, and each must have sent an ad request.
        for (int screen : new int[]{R.id.nav_fines, R.id.nav_payment_methods, R.id.nav_tips, R.id.nav_settings}) {
            choose(activity, screen);
            AdView banner = shown(activity).getView().findViewById(R.id.adView);
            assertNotNull(banner.request);
        }
    }

    /**
     * Visits pages 1 to count−1 and then 0, each without animation and with idle() so selection
     * callbacks run. For a count of 4 the order is 1, 2, 3, 0, ending back on the first page.
     */
    private static void pageThroughAll(ViewPager pager) {
        int count = pager.getAdapter().getCount();
        for (int page = 1; page <= count; page++) {
            pager.setCurrentItem(page % count, false);
            idle();
        }
    }

    @Test
    public void interstitialShowsOnceAViewWhenThePagerReachesItsPage() {
        // Three are available, so a shown one can be followed by further loads.
        InterstitialAd.available = 3;
        MainActivity activity = TestApp.startMain();
        ShadowDialog.reset();
        choose(activity, R.id.nav_payment_methods);
        ViewPager pager = shown(activity).getView().findViewById(R.id.pager);
        pageThroughAll(pager);
        // Passing every page once shows exactly one interstitial.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Closing it loads the next one, which this view does not show again.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // Two of the three have been used by loads: one before showing and one after closing.
        assertEquals(1, InterstitialAd.available);
        pageThroughAll(pager);
        // A second pass over the same view shows nothing more.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // A new pager screen may show the interstitial loaded after the close, making two in all.
        choose(activity, R.id.nav_tips);
        pageThroughAll((ViewPager) shown(activity).getView().findViewById(R.id.pager));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
