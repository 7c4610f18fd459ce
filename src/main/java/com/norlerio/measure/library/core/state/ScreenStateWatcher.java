package com.norlerio.measure.library.core.state;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.norlerio.measure.library.core.walking.ImpressionTracker;

/**
 * Holds whether the screen is off or locked: while it is, the impression tracker is stopped, and
 * it ticks again once the screen is usable.
 */
public final class ScreenStateWatcher
{
    /**
     * The last state reported by the receiver: true while off or locked.
     */
    private boolean screenOff;

    /** Registers the receiver that reports SCREEN_OFF, SCREEN_ON and USER_PRESENT to this watcher. */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // SCREEN_OFF and SCREEN_ON reach only receivers registered at runtime, so nothing is
        // tracked before this call.
        context.registerReceiver(new ScreenReceiver(this), filter);
    }

    /**
     * Every report acts, even one repeating the current state: true stops the tracker and false
     * starts its ticking.
     */
    private void setScreenOff(boolean screenOff) {
        this.screenOff = screenOff;
        if (screenOff) {
            ImpressionTracker.stop();
        } else {
            ImpressionTracker.startTicking();
        }
    }

    // Tells the watcher whether the screen is off or locked (true) or usable again (false).
    private static final class ScreenReceiver extends BroadcastReceiver
    {

        /**
         * A static nested class, so it reaches the watcher only through this explicit reference.
         */
        private ScreenStateWatcher outer;

        ScreenReceiver(final ScreenStateWatcher outer) {
            this.outer = outer;
        }

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            // A null intent, or any action other than these three, leaves the watcher's state
            // unchanged.
            if (intent != null) {
                // Screen off counts as unusable at once, whether or not a lock screen follows.
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    this.outer.setScreenOff(true);
                }
                else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                    this.outer.setScreenOff(false);
                }
                else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    final KeyguardManager keyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
                    // SCREEN_ON alone is not enough while the lock screen shows. In that case
                    // USER_PRESENT reports the unlock later. A null KeyguardManager reports nothing
                    // here.
                    if (keyguardManager != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
                        this.outer.setScreenOff(false);
                    }
                }
            }
        }
    }
}
