package com.norlerio.measure.library.core.walking;

/** How the collector classes a view: IGNORED views are skipped, ROOT views start a walk. */
public final class ViewType
{
    /**
     * Compared as plain ints, so the two values must stay distinct.
     */
    public static final int IGNORED = 0;
    public static final int ROOT = 1;
}
