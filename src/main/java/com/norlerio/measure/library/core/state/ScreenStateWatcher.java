package com.norlerio.measure.library.core.state;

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
    private boolean screenOff;

    /** Registers the receiver that reports SCREEN_OFF, SCREEN_ON and USER_PRESENT to this watcher. */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(new ScreenStateWatcher$1(this), filter);
    }

    static void access$2300(ScreenStateWatcher watcher, boolean screenOff) {
        watcher.screenOff = screenOff;
        if (screenOff) {
            ImpressionTracker.stop();
        } else {
            ImpressionTracker.startTicking();
        }
    }
}
