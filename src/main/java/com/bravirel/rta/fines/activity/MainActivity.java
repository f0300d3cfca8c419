/*
 * Main screen: a toolbar and navigation drawer above a container that holds one fragment at a
 * time. On creation it reads the fines into items from a raw JSON resource chosen by language,
 * shows a loading fragment and asks AdManager for native ads. NativeAdsCallback then spreads the
 * returned ads through items and swaps in the fines fragment. Drawer entries switch fragments or
 * open store pages. The back key may show a test-app prompt or a rating prompt, controlled by
 * flags in preferences, before leaving.
 */
package com.bravirel.rta.fines.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.navigation.NavigationView;
import com.bravirel.rta.fines.AdManager;
import com.bravirel.rta.fines.AppController;
import com.bravirel.rta.fines.BaseActivity;
import com.bravirel.rta.fines.R;
import com.bravirel.rta.fines.fragment.FinesFragment;
import com.bravirel.rta.fines.fragment.LoadingFragment;
import com.bravirel.rta.fines.fragment.MethodsFragment;
import com.bravirel.rta.fines.fragment.SettingsFragment;
import com.bravirel.rta.fines.model.Fine;
import com.bravirel.rta.fines.network.LanguagePrefs;
import com.bravirel.rta.fines.network.LanguageWriter;
import com.bravirel.rta.fines.network.NetworkUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Maps view ids to views found once in the content layout; filled lazily by
     * findCachedViewById.
     */
    private HashMap viewCache;


    private final void openStore(String storeId) {
        Uri uri = Uri.parse("market://" + storeId);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/" + storeId)));
        }

    }


    /**
     * Holds Fine objects and, after the ad callback, UnifiedNativeAd objects mixed in one list;
     * getItems returns this list itself.
     */
    private ArrayList<Object> items = new ArrayList();

    public final ArrayList<Object> getItems() {
        return items;
    }


    /**
     * Needs the fines already in items, which onCreate loads before requesting ads. The step
     * spreads the ads evenly: with 20 fines and 5 ads the step is 4, and ads are inserted at 2, 6,
     * 10, 14 and 18. Each insert shifts later entries, so the first ad has two fines before it and
     * each later ad has three fines between it and the previous ad. With an empty ad list nothing
     * is inserted and the fines list still appears.
     */
    private final void insertNativeAds(ArrayList<UnifiedNativeAd> nativeAds) {
        if (nativeAds.size() > 0) {
            int step = items.size() / nativeAds.size();
            int i = 2; // position start
            for (UnifiedNativeAd ad : nativeAds) {
                items.add(i, ad);
                i += step;
            }
        }

        // Shown in every case, so the loading fragment is replaced even when no ad arrived.
        showFragment(new FinesFragment());
    }


    private final void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        View container = findCachedViewById(R.id.container);
        Intrinsics.checkNotNullExpressionValue(container, "container");
        // replace removes whatever fragment is in the container, such as the loading fragment,
        // before adding the new one.
        transaction.replace(container.getId(), fragment);
        // The ad callback may come after the state is saved; the swap then still happens.
        transaction.commitAllowingStateLoss();
    }


    private final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }


    /**
     * Appends one Fine per array element. On a read or parse error the error is logged and items
     * keeps the fines added before it, possibly none, so the screen shows a shorter or empty list
     * instead of failing.
     */
    private final void loadFinesFromJson() {
        try {
            String json = readFinesJson();
            JSONArray fines = new JSONArray(json);
            int count = fines.length();

            for (int i = 0; i < count; ++i) {
                JSONObject item = fines.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(item, "items.getJSONObject(i)");
                items.add(new Fine(item));
            }

        } catch (IOException | JSONException e) {
            Log.e(MainActivity.class.getName(), "Unable to parse JSON file.", e);
        }

    }


    /**
     * Returns the whole fines resource as text: the Arabic file when the saved language is "ar",
     * otherwise the default one.
     */
    private final String readFinesJson() throws IOException {
        int resource = R.raw.fines;
        if (Intrinsics.areEqual(getLanguage(), "ar")) {
            resource = R.raw.fines_arabic;
        }
        InputStream inputStream = getResources().openRawResource(resource);
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        // Bytes are collected first and decoded once at the end, so a UTF-8 character split across
        // two 1024-byte reads is still decoded correctly.
        byte[] buf = new byte[1024];

        int length;
        try {
            while ((length = inputStream.read(buf)) != -1) {
                result.write(buf, 0, length);
            }
        } finally {
            // Closed in finally, so a failing read still releases the resource stream before the
            // exception reaches loadFinesFromJson.
            inputStream.close();
        }
        String json = result.toString("UTF-8");
        Intrinsics.checkNotNullExpressionValue(json, "result.toString(\"UTF-8\")");
        return json;
    }


    /**
     * OK only dismisses the dialog; onCreate records that it has been shown.
     */
    private final void showDisclaimer() {
        AlertDialog disclaimerAlert = new AlertDialog.Builder(this).create();
        disclaimerAlert.setTitle(getString(R.string.title_disclaimer));
        disclaimerAlert.setMessage(getString(R.string.msg_disclaimer));
        disclaimerAlert.setButton(DialogInterface.BUTTON_POSITIVE,
                getString(R.string.lbl_ok), NoOpClickListener.INSTANCE);
        disclaimerAlert.show();
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        String appPage;
        Intrinsics.checkNotNullParameter(item, "item");
        // Each branch either sets the toolbar title to match the fragment it shows or leaves the
        // screen for the store or a share sheet. An id with no case changes nothing but the
        // drawer.
        switch (item.getItemId()) {
            case R.id.nav_fines: {
                Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
                Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
                toolbar.setTitle(getString(R.string.app_name));
                showFragment(new FinesFragment());
                break;
            }
            case R.id.nav_payment_methods: {
                Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
                Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
                toolbar.setTitle(getString(R.string.lbl_menu_payment));
                // MethodsFragment serves two entries: false is passed here and true under
                // nav_tips.
                showFragment(new MethodsFragment(false));
                break;
            }
            case R.id.nav_settings: {
                Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
                Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
                toolbar.setTitle(getString(R.string.action_settings));
                showFragment(new SettingsFragment());
                break;
            }
            case R.id.nav_theory_test: {
                appPage = "details?id=com.example.drivingtheorytest";
                openStore(appPage);
                break;
            }
            case R.id.nav_tips: {
                Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
                Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
                toolbar.setTitle(getString(R.string.lbl_dubai_driving_tips));
                showFragment(new MethodsFragment(true));
                break;
            }
            case R.id.nav_rate: {
                appPage = "details?id=" + getPackageName();
                openStore(appPage);
                break;
            }
            case R.id.nav_other_apps: {
                appPage = "developer?id=example+publisher";
                openStore(appPage);
                break;
            }
            case R.id.nav_share: {
                // The shared text carries the web form of the store link, filled into msg_share.
                appPage = "http://play.google.com/store/apps/details?id=" + getPackageName();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.msg_share, appPage));
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_via)));
                break;
            }
        }

        // Closed after every choice, and returning true marks the item as selected.
        DrawerLayout drawer = (DrawerLayout) findCachedViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Looks each id up once and reuses the result. This works because setContentView runs once in
     * onCreate, so the found views stay in place for the life of the activity. A null result is
     * stored too, but get then returns null, so that id is searched again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }


    @Override
    public void onBackPressed() {
        // An open drawer takes the back press by closing; only a closed drawer moves on to the
        // prompts.
        DrawerLayout drawer = (DrawerLayout) this.findCachedViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        else {
            AlertDialog dialog = null;
            // Two flags drive the chain. While the theory flag is false, the test-app prompt
            // shows; once it is true, the rate flag decides between a rating prompt and a plain
            // back. In this class the rate flag is set true only by No thanks on the theory prompt
            // and false only by No thanks on the rating prompt. So the rating prompt appears after
            // the first prompt is declined and stops after it is declined too.
            boolean dontShowTheoryDialog = LanguagePrefs.LanguageReader.getBoolean(this, AppController.companion.getPrefsName(), AppController.companion.getTheoryDialogKey());
            if (dontShowTheoryDialog) {
                boolean canShowRateDialog = LanguagePrefs.LanguageReader.getBoolean(this, AppController.companion.getPrefsName(), AppController.companion.getRateDialogKey());
                if (!canShowRateDialog) {
                    super.onBackPressed();
                }
                else {
                    dialog = new AlertDialog.Builder(this).create();
                    dialog.setTitle(getString(R.string.lbl_menu_rate));
                    dialog.setMessage(getString(R.string.msg_rate_app));
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                            getString(R.string.lbl_rate_now), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // Opens the store but stays on this screen; the flags are unchanged,
                            // so the next back press asks again.
                            String url = "details?id=" + MainActivity.this.getPackageName();
                            MainActivity.this.openStore(url);
                        }
                    });
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                            getString(R.string.lbl_no_thanks), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            LanguagePrefs.LanguageReader.putBoolean(MainActivity.this, AppController.companion.getPrefsName(), AppController.companion.getRateDialogKey(), false);
                            // MainActivity.super skips this override, so the default back handling
                            // runs and the activity finishes without prompting again.
                            MainActivity.super.onBackPressed();
                        }
                    });
                    dialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                            getString(R.string.lbl_later), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // Later only leaves; the flags stay as they were, so the prompt
                            // returns next time.
                            MainActivity.super.onBackPressed();
                        }
                    });
                    dialog.show();
                }

            }
            else {
                dialog = new AlertDialog.Builder(this).create();
                dialog.setTitle(getString(R.string.lbl_menu_theory_test));
                dialog.setMessage(getString(R.string.msg_theory_test));
                dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                        getString(R.string.lbl_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Yes opens the store page and keeps the activity open; the flags stay
                        // unchanged.
                        String url = "details?id=com.example.drivingtheorytest";
                        MainActivity.this.openStore(url);
                    }
                });
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                        getString(R.string.lbl_no_thanks), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Declining stops this prompt and turns on the rating prompt for later
                        // back presses.
                        LanguagePrefs.LanguageReader.putBoolean(MainActivity.this, AppController.companion.getPrefsName(), AppController.companion.getTheoryDialogKey(), true);
                        LanguagePrefs.LanguageReader.putBoolean(MainActivity.this, AppController.companion.getPrefsName(), AppController.companion.getRateDialogKey(), true);
                        MainActivity.super.onBackPressed();
                    }
                });
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                        getString(R.string.lbl_later), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        MainActivity.super.onBackPressed();
                    }
                });
                dialog.show();
            }
        }
    }


    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate as well. BaseActivity.onCreate then applies the same value
        // again, since it reads the same key with the same default.
        String lang = LanguagePrefs.LanguageReader.getString(this, AppController.companion.getPrefsName(), AppController.companion.getLanguageKey());
        if (TextUtils.isEmpty(lang)) {
            lang = "en";
        }
        LanguageWriter.Companion.setLocale(this, lang);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        toolbar.setTitle(getString(R.string.lbl_menu_fines));
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, (DrawerLayout) this.findCachedViewById(R.id.drawer_layout), toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        DrawerLayout drawerView = (DrawerLayout) this.findCachedViewById(R.id.drawer_layout);
        drawerView.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        NavigationView navigationView = (NavigationView) this.findCachedViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The flag is written right after show(), so the disclaimer appears on the first run only,
        // whether or not OK is pressed.
        boolean isDisclaimerDisplayed = LanguagePrefs.LanguageReader.getBoolean(this, AppController.companion.getPrefsName(), AppController.companion.getDisclaimerKey());
        if (!isDisclaimerDisplayed) {
            showDisclaimer();
            LanguagePrefs.LanguageReader.putBoolean(this, AppController.companion.getPrefsName(), AppController.companion.getDisclaimerKey(), true);
        }

        // The fines are read on every creation, as a restored FinesFragment lists them too. The
        // loading screen and ad requests run on a fresh start, or when the activity is recreated
        // while loading, as the earlier request answers the old activity.
        loadFinesFromJson();
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoadingFragment) {
            showFragment(new LoadingFragment());
            // Without a network the ad request is skipped and the fines are shown at once with a
            // toast. With a network, they appear only when NativeAdsCallback runs.
            boolean isNetworkAvailable = NetworkUtils.Companion.isNetworkAvailable(this);
            if (isNetworkAvailable) {
                AdManager adManager = AdManager.INSTANCE;
                String nativeAdId = this.getString(R.string.admob_native_feed);
                Intrinsics.checkNotNullExpressionValue(nativeAdId, "getString(R.string.admob_native_feed)");
                adManager.loadNativeAds(this, nativeAdId, new NativeAdsCallback());
            }
            else {
                String errorMessage = getString(R.string.err_network_unavailable);
                Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.err_network_unavailable)");
                this.showToast(errorMessage);
                showFragment(new FinesFragment());
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the ads from this activity's batch when the activity goes away.
        AdManager.INSTANCE.destroyNativeAds();
        super.onDestroy();
    }

    /**
     * Function1 adapter handed to AdManager; its single argument is the shared ad list, cast back
     * to ArrayList. As an inner class it calls insertNativeAds on the activity that made the
     * request.
     */
    final class NativeAdsCallback extends Lambda implements Function1 {

        NativeAdsCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object o1) {
            onNativeAdsLoaded((ArrayList) o1);
            return Unit.INSTANCE;
        }

        public final void onNativeAdsLoaded(ArrayList nativeAds) {
            Intrinsics.checkNotNullParameter(nativeAds, "nativeAds");
            MainActivity.this.insertNativeAds(nativeAds);
        }
    }
}
