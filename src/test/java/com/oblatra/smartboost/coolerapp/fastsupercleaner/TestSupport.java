/*
 * Holds the steps the tests share: resetting static fields, installing apps in the shadow package
 * manager, starting activities, following the intents they queue, and running the paused main
 * looper. start drives an activity to resumed and runs due tasks. nextStarted and follow each
 * consume the oldest queued intent, so calls must come in the order the intents were started.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblatra.smartboost.coolerapp.fastsupercleaner.Utils.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests: Utils' static state as a new app has it, installed apps, waiting. */
final class TestSupport {

    /**
     * Static fields may carry over from one test to the next in the same run, so each setUp puts
     * them back to a fresh state before any screen is created.
     */
    static void resetUtils() {
        Utils.check_cb.clear();
        Utils.checkAdLoaded = 0;
        Utils.pmanager = null;
        Utils.coolingStart = false;
        Utils.listener = null;
        Utils.adOptions = null;
        Utils.adInter = null;
        Utils.interstitialAd = null;
        Utils.freemem = 0;
        Utils.versionkitKAT = false;
        Utils.runningprocess = null;
        Utils.applicationName = null;
        Utils.packagess = null;
        Utils.appIcons = null;
        // An empty list, not null, unlike the fields above.
        Utils.games = new ArrayList<>();
        LaunchActivity.appName = null;
        MainActivity.isBoosted = false;
    }

    /** Installs an app with an icon and a launcher activity. */
    static void installApp(String packageName, CharSequence label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // A system app gets only FLAG_SYSTEM; a user app gets no flags at all.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        pm.setApplicationIcon(packageName, new ColorDrawable(label.hashCode()));
        // Launcher activity named after the package, e.g. com.example.first.Main, with a
        // MAIN/LAUNCHER filter so launcher-intent queries find the app.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible; the idle(0) after it runs
        // tasks those steps posted for now.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(0);
        return controller.get();
    }

    /** Presses back, then destroys the screen as the system does once it has finished. */
    static void backAndDestroy(ActivityController<? extends Activity> controller) {
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
    }

    /** Starts the activity that the given one started last, as the app would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails naming the expected type and what was actually queued, null if nothing; on a match
        // the same intent starts the screen so its extras reach it.
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError(type.getSimpleName() + " not started, got " + next);
        }
        return start(type, next);
    }

    /** Taps each view and checks that it opens its link from the strings. */
    static void assertOpensLinks(Activity activity, int[] views, int[] links) {
        // views drives the loop, so links must be at least as long; each click's intent is
        // consumed before the next tap.
        for (int i = 0; i < views.length; i++) {
            activity.findViewById(views[i]).performClick();
            Intent link = nextStarted(activity);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(activity.getString(links[i]), link.getDataString());
        }
    }

    /** The first line in the native-ad box. */
    static String nativeAdText(Activity activity) {
        ViewGroup box = activity.findViewById(R.id.nativeAdLayout);
        // Assumes the first child is a TextView; anything else throws ClassCastException.
        return ((TextView) box.getChildAt(0)).getText().toString();
    }

    static Intent nextStarted(Activity from) {
        // Removes and returns the oldest queued intent, or null when none is left.
        return shadowOf(from).getNextStartedActivity();
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock by millis, running every task due by then; 0
        // runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits in real time for background work, running the main looper's due tasks meanwhile. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 400 polls 50 ms apart, about 20 seconds of real time, running due main-looper
        // tasks after each sleep.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("background work did not finish");
        }
    }
}
