/*
 * Checks the home screen against a package manager holding three user apps and one system app. The
 * count and the strip list only the user apps, and each card starts its screen and finishes home.
 * Boost and cool times saved in the last two minutes turn two cards into toasts. Back opens an
 * exit dialog whose rows open store links or close the app.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.idle;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.installApp;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.nextStarted;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen: the app count and strip, its cards, the two-minute rule and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        // Each app gets a launcher activity, but only the last is flagged as a system app, so the
        // user count expected below is three.
        TestSupport.resetUtils();
        installApp("com.example.first", "First", false);
        installApp("com.example.second", "Second", false);
        installApp("com.example.third", "Third", false);
        installApp("com.example.system", "System", true);
    }

    @Test
    public void homeCountsUserAppsAndItsCardsOpenTheirScreens() {
        MainActivity main = start(MainActivity.class, null);
        // Runs the home screen's main-looper tasks due within two seconds before the count and
        // strip are read.
        idle(2000);
        // Three user apps, shown with two digits; the system app is left out.
        assertEquals("03", ((TextView) main.findViewById(R.id.noOfApps)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.headingLay).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bannerAdLay).getVisibility());
        RecyclerView strip = main.findViewById(R.id.recyclerview);
        assertEquals(3, strip.getAdapter().getItemCount());
        assertEquals("First", ((TextView) strip.getChildAt(0).findViewById(R.id.appName)).getText().toString());

        int[] cards = {R.id.boostNow, R.id.coolerLay, R.id.gameLay, R.id.giftLay, R.id.settingLay};
        Class<?>[] screens = {BoostActivity.class, CoolerActivity.class, GameBoosterActivity.class,
                GiftActivity.class, SettingActivity.class};
        // A fresh home screen for each card, because every card click is expected to finish the
        // screen it was made on; cards[i] pairs with screens[i], e.g. giftLay with GiftActivity.
        for (int i = 0; i < cards.length; i++) {
            MainActivity home = start(MainActivity.class, null);
            home.findViewById(cards[i]).performClick();
            // Runs tasks posted for now, so a start posted by the click is recorded before it is
            // read.
            idle(0);
            assertEquals(screens[i].getName(), nextStarted(home).getComponent().getClassName());
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void withinTwoMinutesOfBoostAndCoolingHomeShowsAlreadyDone() {
        // Both times are now, well inside the two-minute window; commit writes synchronously, so
        // the values are there before the screen is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("boostTime", System.currentTimeMillis())
                .putLong("coolTime", System.currentTimeMillis()).commit();
        MainActivity main = start(MainActivity.class, null);
        idle(600);
        assertEquals(View.GONE, main.findViewById(R.id.listViewLay).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.boosted_cardsLay).getVisibility());

        main.findViewById(R.id.boostNow).performClick();
        assertEquals(main.getString(R.string.alreadyBoosted), ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.coolerLay).performClick();
        assertEquals(main.getString(R.string.alreadyCooled), ShadowToast.getTextOfLatestToast());
        // The toasts replace navigation: no screen was started and home stays open.
        assertNull(nextStarted(main));
        assertFalse(main.isFinishing());
    }

    @Test
    public void backOpensExitDialogWhoseRowsOpenStoreLinksOrFinish() {
        MainActivity main = start(MainActivity.class, null);
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.freeapplay).performClick();
        Intent more = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(main.getString(R.string.more_apps), more.getDataString());
        // The more-apps row leaves the dialog open, unlike the rate row below.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.ratelay).performClick();
        assertEquals(main.getString(R.string.app_url), nextStarted(main).getDataString());
        assertTrue(!dialog.isShowing());

        // The rate row closed the first dialog, so a second back must open a new one, fetched
        // again as the latest.
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.notnowlay).performClick();
        assertTrue(main.isFinishing());
    }
}
