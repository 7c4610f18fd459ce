// Stand-in for the StartApp SDK's ad-session collector (ad service, not rebuilt here): it holds no
// ad sessions, so both of its sets are empty and no view has a key or strings.
package com.startapp.android.publish.adsCommon.j;

import android.view.View;

import com.norlerio.measure.library.core.walking.ViewType;

import java.util.ArrayList;
import java.util.HashSet;

public class a_2 {
    private final HashSet<String> hiddenSessions = new HashSet<>();
    private final HashSet<String> shownSessions = new HashSet<>();

    /** Readies the sets for a pass. */
    public void d() {
        hiddenSessions.clear();
        shownSessions.clear();
    }

    /** Ends a pass. */
    public void e() {
    }

    /** Marks the keyed view as handled. */
    public void f() {
    }

    public HashSet<String> c() {
        return hiddenSessions;
    }

    public HashSet<String> b() {
        return shownSessions;
    }

    public int c(View view) {
        return ViewType.IGNORED;
    }

    public String a(View view) {
        return null;
    }

    public ArrayList<String> b(View view) {
        return null;
    }
}
