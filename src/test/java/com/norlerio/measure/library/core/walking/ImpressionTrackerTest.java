/*
 * Robolectric checks of ImpressionTracker's timing, driven by idling the main looper for set
 * times. A pass is detected through the private lastTime field. passed() reads it and resets it to
 * -1, so each assertion covers only the time idled since the previous call. tearDown stops the
 * tracker so one test's ticking cannot leak into the next.
 */
package com.norlerio.measure.library.core.walking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.norlerio.measure.library.core.state.ScreenStateWatcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** The tracker's 200 ms passes, and the screen watcher that stops and restarts them. */
@RunWith(RobolectricTestRunner.class)
public class ImpressionTrackerTest {

    @After
    public void tearDown() {
        ImpressionTracker.stop();
    }

    /** Whether a pass ran since the last call: each pass sets the tracker's lastTime. */
    private static boolean passed() throws Exception {
        Field lastTime = ImpressionTracker.class.getDeclaredField("lastTime");
        lastTime.setAccessible(true);
        boolean ran = lastTime.getDouble(ImpressionTracker.getInstance()) != -1;
        lastTime.setDouble(ImpressionTracker.getInstance(), -1);
        return ran;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void tickingPassesAtOnceThenEvery200MsUntilStopped() throws Exception {
        // The first pass is at 0 ms. A second startTicking at 100 ms neither runs an extra pass
        // nor shifts the schedule: nothing by 150 ms, a pass at 200 ms, nothing at 399 ms and a
        // pass at 400 ms.
        ImpressionTracker.startTicking();
        idle(0);
        assertTrue(passed());
        idle(100);
        ImpressionTracker.startTicking();
        idle(50);
        assertFalse(passed());
        idle(50);
        assertTrue(passed());
        idle(199);
        assertFalse(passed());
        idle(1);
        assertTrue(passed());

        // A full second of idling after stop shows no pass, so stop also cancels the tick already
        // scheduled.
        ImpressionTracker.stop();
        idle(1000);
        assertFalse(passed());
    }

    @Test
    public void screenOffStopsTickingAndUsableScreenStartsItAgain() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // The watcher registers on the Robolectric application, so broadcasts sent from it reach
        // its receiver when the looper idles.
        new ScreenStateWatcher().register(context);
        ImpressionTracker.startTicking();
        idle(0);
        // Discards the start-up pass so later checks see only passes caused by each broadcast.
        passed();

        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(1000);
        assertFalse(passed());
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle(0);
        assertTrue(passed());

        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        passed();
        // With the keyguard up, SCREEN_ON alone must not restart ticking. Only USER_PRESENT, or a
        // SCREEN_ON while unlocked, does.
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setinRestrictedInputMode(true);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(1000);
        assertFalse(passed());

        shadowOf(keyguard).setinRestrictedInputMode(false);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(0);
        assertTrue(passed());
    }
}
