package com.norlerio.measure.library.core.state;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Tells the watcher whether the screen is off or locked (true) or usable again (false).
final class ScreenStateWatcher$1 extends BroadcastReceiver
{
    
    private ScreenStateWatcher outer;
    
    ScreenStateWatcher$1(final ScreenStateWatcher outer) {
        super();
        this.outer = outer;
    }
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // A null intent, or any action other than these three, leaves the watcher's state
        // unchanged.
        if (intent != null) {
            if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                ScreenStateWatcher.access$2300(this.outer, true);
            }
            else if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                ScreenStateWatcher.access$2300(this.outer, false);
            }
            else if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
                final KeyguardManager keyguardManager = (KeyguardManager)context.getSystemService("keyguard");
                // SCREEN_ON alone is not enough while the lock screen shows. In that case
                // USER_PRESENT reports the unlock later. A null KeyguardManager reports nothing
                // here.
                if (keyguardManager != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
                    ScreenStateWatcher.access$2300(this.outer, false);
                }
            }
        }
    }
}
