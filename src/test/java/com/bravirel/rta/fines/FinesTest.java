/*
 * Checks the fines list on MainActivity. A loading screen shows first, then eight fine rows with
 * their four texts appear, and tapping a row shows a toast. A query filters the rows without
 * regard to case, and an empty list shows a not-found text. The disclaimer shows on the first
 * start only and again from the info action. A fine whose JSON lacks the amount is rejected.
 */
package com.bravirel.rta.fines;

import static com.bravirel.rta.fines.TestApp.idle;
import static com.bravirel.rta.fines.TestApp.latestAlert;
import static com.bravirel.rta.fines.TestApp.shown;
import static com.bravirel.rta.fines.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Filter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirel.rta.fines.activity.MainActivity;
import com.bravirel.rta.fines.adapter.FineAdapter;
import com.bravirel.rta.fines.fragment.LoadingFragment;
import com.bravirel.rta.fines.model.Fine;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The fines list, its search, the row tap and the disclaimer.
 */
@RunWith(RobolectricTestRunner.class)
public class FinesTest {

    /**
     * Sets the query without submitting it. It then polls up to 100 times at 20 ms (about two
     * seconds), idling the main looper each time, until the row count matches. The final assert
     * names the query if the count never matches.
     */
    private static void search(MainActivity activity, String query, int expectedRows) throws InterruptedException {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery(query, false);
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // The adapter filters on the Filter's own thread and publishes on the main one.
        for (int i = 0; i < 100 && rows.getAdapter().getItemCount() != expectedRows; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(query, expectedRows, rows.getAdapter().getItemCount());
    }

    @Test
    public void mainScreenLoadsThenListsEveryFineAndTapShowsIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        // Before resume and idle(), the loading screen stands in the fines list's place.
        assertTrue(shown(controller.get()) instanceof LoadingFragment);
        MainActivity activity = controller.resume().visible().get();
        idle();

        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // No ads are queued, so the list holds only the 8 fines.
        assertEquals(8, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tvNotFound).getVisibility());
        rows.scrollToPosition(3);
        idle();
        View row = rows.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Jumping a red light", text(row, R.id.tvDescription));
        assertEquals("Vehicle confiscation: 30 days", text(row, R.id.tvVehicleConfiscation));
        assertEquals("AED 1,000", text(row, R.id.tvFine));
        assertEquals("12 black points", text(row, R.id.tvBlackPoints));

        row.performClick();
        // The toast joins the description and the amount with ": ".
        assertEquals("Jumping a red light: AED 1,000", ShadowToast.getTextOfLatestToast());

        // Rotated, the screen lists the fines again.
        controller.recreate();
        idle();
        rows = controller.get().findViewById(R.id.recyclerView);
        assertEquals(8, rows.getAdapter().getItemCount());
    }

    @Test
    public void emptyListShowsNotFound() {
        MainActivity activity = TestApp.startMain();
        // The fines screen is built from this shared list, so emptying it and choosing fines again
        // must show the not-found text.
        activity.getItems().clear();
        TestApp.choose(activity, R.id.nav_fines);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNotFound).getVisibility());
    }

    @Test
    public void searchFiltersAsTypedIgnoringCaseAndEmptyQueryBringsAllBack() throws Exception {
        MainActivity activity = TestApp.startMain();
        // "SPEED limit" matches 3 fines whatever the case. "aed 2,000" matches the amount half of
        // Fine.toString for 2 fines.
        search(activity, "SPEED limit", 3);
        search(activity, "aed 2,000", 2);
        search(activity, "parking", 0);
        search(activity, "", 8);

        // On a device the filtering runs on another thread (Robolectric runs it in line), so it
        // must leave the shown rows alone until its result is published on the main thread.
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        Filter filter = ((FineAdapter) rows.getAdapter()).getFilter();
        // performFiltering is protected, so it is reached by reflection. It only computes a result
        // and publishes nothing.
        ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ReflectionHelpers.ClassParameter.from(CharSequence.class, "parking"));
        assertEquals(8, rows.getAdapter().getItemCount());
    }

    @Test
    public void disclaimerShowsOnceAndInfoActionShowsItAgain() {
        MainActivity first = TestApp.startMain();
        AlertDialog disclaimer = latestAlert();
        assertTrue(disclaimer.isShowing());
        assertEquals("Disclaimer", text(disclaimer.getWindow().getDecorView(), R.id.alertTitle));
        // The flag is stored when the disclaimer first shows, which keeps it from showing on later
        // starts.
        assertTrue(TestApp.prefs().getBoolean(AppController.companion.getDisclaimerKey(), false));
        disclaimer.dismiss();

        ShadowDialog.reset();
        MainActivity second = TestApp.startMain();
        assertEquals(null, ShadowDialog.getLatestDialog());

        // The info action must show the disclaimer even though the flag is already set.
        shadowOf(second).clickMenuItem(R.id.action_info);
        assertTrue(latestAlert().isShowing());
        assertEquals(second.getString(R.string.msg_disclaimer), text(latestAlert().getWindow().getDecorView(), android.R.id.message));
    }

    @Test(expected = JSONException.class)
    public void fineWithoutAmountIsRejected() throws JSONException {
        new Fine(new JSONObject("{\"description\": \"Sudden swerving\", \"black_points\": \"4\", \"vehicle_confiscation\": \"None\"}"));
    }
}
