/*
 * Robolectric checks of the cooler scan, its back path, and the optimize screen that follows it.
 * setUp resets Utils through TestSupport and installs two apps, whose labels the scan is expected
 * to show in turn in processTitle. The screens are started through TestSupport, and their timed
 * steps are run by idling the looper; follow checks which activity a screen started next.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.assertOpensLinks;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.follow;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.idle;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.idleUntil;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.installApp;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.nativeAdText;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.nextStarted;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Cooling: the cooler's scan of the installed apps and the optimize screen that follows. */
@RunWith(RobolectricTestRunner.class)
public class CoolTest {

    @Before
    public void setUp() {
        TestSupport.resetUtils();
        installApp("com.example.first", "First", false);
        installApp("com.example.second", "Second", false);
    }

    @Test
    public void coolerWalksAppNamesStoresTimeAndMovesToOptimize() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.coolerLay).performClick();
        CoolerActivity cooler = follow(main, CoolerActivity.class);
        TextView processTitle = cooler.findViewById(R.id.processTitle);
        // The title changes while the looper idles, so the predicate records every label it reads.
        // Stopping once Second appears, and then finding First in the set, shows the scan went
        // through both installed apps.
        Set<String> shown = new HashSet<>();
        idleUntil(() -> {
            shown.add(processTitle.getText().toString());
            return shown.contains("Second");
        });
        assertTrue(shown.contains("First"));
        idle(2500);
        // After another 2.5 s the cool time must be in the default preferences under coolTime.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(cooler).getLong("coolTime", 0) > 0);

        // Idles in 500 ms steps inside the predicate until the cooler finishes itself, then
        // expects OptimizeActivity to be the next screen.
        idleUntil(() -> { idle(500); return cooler.isFinishing(); });
        follow(cooler, OptimizeActivity.class);
    }

    @Test
    public void coolerBackReturnsHomeAndOpensNothingLater() throws Exception {
        ActivityController<CoolerActivity> controller = Robolectric.buildActivity(CoolerActivity.class).setup();
        CoolerActivity cooler = controller.get();
        // Back must finish the cooler at once and start MainActivity.
        cooler.findViewById(R.id.backlay).performClick();
        assertTrue(cooler.isFinishing());
        controller.pause().stop().destroy();
        // After the cooler is destroyed, a real 500 ms sleep and 8 s of looper time let any
        // pending delay or background work fire. MainActivity must still be the only screen it
        // started.
        Thread.sleep(500);
        idle(8000);
        follow(cooler, MainActivity.class);
        assertNull(nextStarted(cooler));
    }

    @Test
    public void optimizeShowsTempDropAndSendsItsIntents() {
        OptimizeActivity optimize = start(OptimizeActivity.class, null);
        String temp = ((TextView) optimize.findViewById(R.id.tempText)).getText().toString();
        // The shown drop must be one of these ten values; which one is not fixed here.
        assertTrue(temp, Arrays.asList("1.0", "1.3", "1.5", "1.6", "1.9", "2.0", "2.3", "2.5", "2.7", "3.0").contains(temp));
        assertEquals("Error while loading Native Ad", nativeAdText(optimize));

        // textView10 must send an ACTION_SEND mail intent whose first address is the email string
        // resource.
        optimize.findViewById(R.id.textView10).performClick();
        Intent mail = nextStarted(optimize);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(optimize.getString(R.string.email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // On this screen textView9 opens the app link, paired by index with links.
        int[] cards = {R.id.textView9, R.id.game_cardsLay0, R.id.game_cardsLay, R.id.game_cardsLay1};
        int[] links = {R.string.app_url, R.string.game_url0, R.string.game_url, R.string.game_url1};
        assertOpensLinks(optimize, cards, links);
        optimize.findViewById(R.id.backText).performClick();
        follow(optimize, MainActivity.class);
    }

    @Test
    public void feedbackWithoutMailAppShowsToast() {
        // checkActivities(true) makes Robolectric throw when no activity can handle an intent, as
        // on a device without a mail app. The feedback tap must then show the toast instead of
        // failing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        OptimizeActivity optimize = start(OptimizeActivity.class, null);
        optimize.findViewById(R.id.textView10).performClick();
        assertEquals("Please Install app for email", ShadowToast.getTextOfLatestToast());
    }
}
