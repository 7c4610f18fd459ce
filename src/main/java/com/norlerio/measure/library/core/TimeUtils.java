package com.norlerio.measure.library.core;

public final class TimeUtils
{
    /** The current time in milliseconds. */
    public static double getCurrentTime() {
        // Widened to double, so callers get whole milliseconds; this is wall-clock time and moves
        // when the device clock is set.
        return System.currentTimeMillis();
    }
}
