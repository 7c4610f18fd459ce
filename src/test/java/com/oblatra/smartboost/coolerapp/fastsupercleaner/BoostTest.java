/*
 * Robolectric checks of the boost flow and of ProcessManager's scan of /proc. The scan checks
 * start real host processes under chosen uids with setpriv and rename them with bash's exec -a, so
 * /proc holds entries with known uids and names. tearDown destroys every process started this way.
 * The screen checks start activities through TestSupport, idle the looper past each screen's
 * delays, and inspect which activity the screen starts next.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.assertOpensLinks;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.backAndDestroy;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.follow;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.idle;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.idleUntil;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.installApp;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.nativeAdText;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.nextStarted;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.oblatra.smartboost.coolerapp.fastsupercleaner.ProcessManager.ProcessManager;
import com.oblatra.smartboost.coolerapp.fastsupercleaner.Utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Boosting: the app processes found in /proc, the boost screen and its result screen. */
@RunWith(RobolectricTestRunner.class)
public class BoostTest {

    /**
     * These are java.lang.Process handles for the helper processes, unlike the
     * ProcessManager.Process entries the scan returns. They are kept so tearDown can end each one
     * even when an assertion fails.
     */
    private final List<Process> processes = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.resetUtils();
        installApp("com.example.game", "Game", false);
    }

    @After
    public void tearDown() {
        for (Process process : processes) {
            process.destroy();
        }
    }

    /** Runs a process under the given uid whose name (its argv[0]) is the given one. */
    private void runProcess(int uid, String name) throws Exception {
        // setpriv sets the real and effective uid and gid and clears supplementary groups, so the
        // status file's Uid line starts with the given uid. exec -a makes the name the first
        // NUL-separated field of cmdline, which is what readName returns. The sleep keeps the
        // entry alive for up to 60 s.
        processes.add(new ProcessBuilder("setpriv", "--reuid=" + uid, "--regid=" + uid, "--clear-groups",
                "bash", "-c", "exec -a " + name + " sleep 60").start());
    }

    private static List<String> runningAppNames() {
        List<String> names = new ArrayList<>();
        for (ProcessManager.Process process : ProcessManager.getRunningApps()) {
            names.add(process.getPackageName());
        }
        return names;
    }

    @Test
    public void boostKillsRunningAppProcessesStoresTimeAndMovesToCleaner() throws Exception {
        runProcess(10077, "com.example.game:remote");
        // The helper may not have reached exec yet, so the scan is repeated until the renamed
        // entry appears.
        idleUntil(() -> runningAppNames().contains("com.example.game:remote"));
        MainActivity main = start(MainActivity.class, null);
        idleUntil(() -> Utils.pmanager != null);
        main.findViewById(R.id.boostNow).performClick();
        BoostActivity boost = follow(main, BoostActivity.class);

        ActivityManager am = (ActivityManager) boost.getSystemService(Context.ACTIVITY_SERVICE);
        // The scanned name carries a ":remote" suffix, yet the package expected as killed in the
        // background is com.example.game without it. ProcessManager itself returns the whole name,
        // suffix included.
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        idle(3000);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(boost).getLong("boostTime", 0) > 0);
        idleUntil(() -> boost.isFinishing());
        assertEquals(CleanerActivity.class.getName(), nextStarted(boost).getComponent().getClassName());
    }

    @Test
    public void backDuringTheBoostOpensNoScreenLater() throws Exception {
        // The boost is left by back one second in. Idling past the rest of its time must then
        // start no screen.
        ActivityController<BoostActivity> controller = Robolectric.buildActivity(BoostActivity.class).setup();
        idle(1000);
        backAndDestroy(controller);
        idle(2300);
        // A real sleep between the idles gives work on other threads time to post back before the
        // last idle runs it.
        Thread.sleep(1000);
        idle(1000);
        assertNull(nextStarted(controller.get()));
    }

    @Test
    public void onlyProcessesWithApplicationUidsCount() throws Exception {
        // Android's application uids run from 10000 to 19999, so first.app and last.app sit on the
        // bounds and must be listed. below.range and above.range are one step outside and must not
        // be.
        runProcess(9999, "below.range");
        runProcess(10000, "first.app");
        runProcess(19999, "last.app");
        runProcess(20000, "above.range");
        // Waiting for both in-range names first means the scan is already seeing the helpers when
        // the out-of-range names are checked.
        idleUntil(() -> runningAppNames().contains("last.app") && runningAppNames().contains("first.app"));
        List<String> names = runningAppNames();
        assertFalse(names.contains("below.range"));
        assertFalse(names.contains("above.range"));
    }

    @Test
    public void cleanerShowsFreedRamCardsOpenLinksAndDoneReturnsHome() {
        CleanerActivity cleaner = start(CleanerActivity.class, null);
        // Before the ad loads, the native ad slot is expected to show its failure text.
        assertEquals("Error while loading Native Ad", nativeAdText(cleaner));
        idle(800);
        TextView size = cleaner.findViewById(R.id.size);
        assertEquals(View.VISIBLE, size.getVisibility());
        // At 800 ms the freed size must read as the ram label, a space, a decimal number and MB,
        // for example "<ram> 123.4MB".
        assertTrue(size.getText().toString().matches(cleaner.getString(R.string.ram) + " \\d+\\.\\d+MB"));
        idle(700);
        assertEquals(View.VISIBLE, cleaner.findViewById(R.id.bottomLay).getVisibility());

        // cards[i] must open the link in links[i]; the two arrays are paired by index.
        int[] cards = {R.id.game_cardsLay0, R.id.game_cardsLay, R.id.game_cardsLay1, R.id.app_cardsLay};
        int[] links = {R.string.game_url0, R.string.game_url, R.string.game_url1, R.string.app_url};
        assertOpensLinks(cleaner, cards, links);
        cleaner.findViewById(R.id.doneButton).performClick();
        follow(cleaner, MainActivity.class);
        assertTrue(cleaner.isFinishing());

        // A second cleaner checks that the back text leads to the main screen the same way Done
        // does.
        CleanerActivity again = start(CleanerActivity.class, null);
        again.findViewById(R.id.backText).performClick();
        follow(again, MainActivity.class);
    }

    @Test
    public void lessRamThanTheBaselineShowsZero() {
        // Setting the baseline free memory to Long.MAX_VALUE / 2^20 puts it far above any real
        // reading, so the freed amount would be negative and the screen is expected to show 0.0MB
        // instead.
        Utils.freemem = Long.MAX_VALUE / (1 << 20);
        CleanerActivity cleaner = start(CleanerActivity.class, null);
        idle(800);
        assertEquals(cleaner.getString(R.string.ram) + " 0.0MB",
                ((TextView) cleaner.findViewById(R.id.size)).getText().toString());
    }
}
