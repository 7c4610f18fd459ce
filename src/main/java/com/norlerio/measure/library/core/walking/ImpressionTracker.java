/*
 * Samples the on-screen view tree on the main looper, turns it into JSON and hands the result to a
 * StateSender. startTicking runs report at once and then a self-rescheduling tick repeats it about
 * every 200 ms, until stop or reset clears the shared static handler. Each report asks the root
 * provider for a ViewProcessor and walks from a null root. The walk calls back into processView
 * for each view, and processView decides whether to attach the view and whether to descend into
 * its children.
 */
package com.norlerio.measure.library.core.walking;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.norlerio.measure.library.core.TimeUtils;
import com.norlerio.measure.library.core.processing.ViewProcessor;
import com.norlerio.measure.library.core.utils.JsonUtils;
import com.norlerio.measure.library.core.utils.ViewUtils;
import com.norlerio.measure.library.core.walking.tasks.TaskQueue;
import com.startapp.android.publish.adsCommon.g.f;
import com.startapp.android.publish.adsCommon.j.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class ImpressionTracker implements ViewProcessor.Callback
{
    /**
     * A non-null value means ticking is active. cancelTicks nulls it, which also stops a tickTask
     * already running from rescheduling, because of the check below.
     */
    private static Handler tickHandler = null;
    private static final Runnable tickTask = new Runnable() {
        public final void run() {
            if (ImpressionTracker.tickHandler != null) {
                // Posts a report, then re-arms itself 200 ms later, so reports repeat until the
                // handler is cleared.
                ImpressionTracker.tickHandler.post(ImpressionTracker.reportTask);
                ImpressionTracker.tickHandler.postDelayed(ImpressionTracker.tickTask, 200);
            }
        }
    };
    private static ImpressionTracker instance = new ImpressionTracker();
    private static Handler uiHandler = new Handler(Looper.getMainLooper());
    private static final Runnable reportTask = new Runnable() {
        public final void run() {
            report(getInstance());
        }
    };
    private double lastTime;
    private List<Object> pending = new ArrayList<>();
    private a_2 collector = new a_2();
    private f rootProvider = new f();
    private StateSender sender = new StateSender(new TaskQueue());
    private int viewCount;

    ImpressionTracker() {
    }

    public static ImpressionTracker getInstance() {
        return instance;
    }

    /**
     * Calling this while ticking is already active does nothing. The first report is queued
     * immediately rather than after the first 200 ms.
     */
    public static void startTicking() {
        if (tickHandler == null) {
            tickHandler = new Handler(Looper.getMainLooper());
            tickHandler.post(reportTask);
            tickHandler.postDelayed(tickTask, 200);
        }
    }

    public static void stop() {
        cancelTicks();
    }

    private static void cancelTicks() {
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickTask);
            tickHandler = null;
        }
    }

    public final void reset() {
        cancelTicks();
        this.pending.clear();
        // The sender is cleared on the main looper, the same thread that reportTask runs on, so
        // the clear never runs alongside a report.
        uiHandler.post(new Runnable() {
            public final void run() {
                sender.clear();
            }
        });
    }

    @Override
    public final void processView(View view, ViewProcessor traverser, JSONObject parentJson) {
        if (ViewUtils.canProcess(view)) {
            int state = this.collector.c(view);
            if (state != ViewType.IGNORED) {
                JSONObject viewJson = traverser.toJson(view);
                JsonUtils.addChild(parentJson, viewJson);
                String key = this.collector.a(view);
                boolean handled = false;
                if (key != null) {
                    JsonUtils.addString(viewJson, key);
                    this.collector.f();
                    handled = true;
                }
                if (!handled) {
                    ArrayList<String> values = this.collector.b(view);
                    if (values != null) {
                        JsonUtils.addStrings(viewJson, values);
                    }
                    dispatchView(view, traverser, viewJson, state);
                }
                // Counts only views that were added to the JSON. report resets it to zero before
                // each walk.
                this.viewCount++;
            }
        }
    }

    private void dispatchView(View view, ViewProcessor traverser, JSONObject json, int type) {
        // Only the ROOT type passes true to processChildren.
        traverser.processChildren(view, json, this, type == ViewType.ROOT);
    }

    // Walks the root views once and publishes the collected state.
    static void report(ImpressionTracker tracker) {
        tracker.viewCount = 0;
        tracker.lastTime = TimeUtils.getCurrentTime();
        tracker.collector.d();
        // One timestamp is shared by both publishes below, so they carry the same time.
        double time = TimeUtils.getCurrentTime();
        ViewProcessor traverser = tracker.rootProvider.a();
        // When c() is non-empty, an unwalked JSON from toJson(null) is sent with publishEmpty.
        if (tracker.collector.c().size() > 0) {
            JSONObject json = traverser.toJson(null);
            tracker.sender.publishEmpty(json, tracker.collector.c(), time);
        }

        // When b() is non-empty, the whole tree is walked from a null root as ROOT, prepared and
        // published. Otherwise the sender is cleared, so it does not keep a stale state.
        if (tracker.collector.b().size() > 0) {
            JSONObject json = traverser.toJson(null);
            tracker.dispatchView(null, traverser, json, ViewType.ROOT);
            JsonUtils.prepare(json);
            tracker.sender.publish(json, tracker.collector.b(), time);
        } else {
            tracker.sender.clear();
        }

        tracker.collector.e();
        TimeUtils.getCurrentTime();
        if (tracker.pending.size() > 0) {
            Iterator iterator = tracker.pending.iterator();

            while (iterator.hasNext()) {
                Object item = iterator.next();
            }

        }
    }
}
