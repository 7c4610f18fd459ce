package com.norlerio.measure.library.core.walking;

import com.norlerio.measure.library.core.walking.tasks.TaskQueue;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Publishes the walked state, off the main thread, to each key, keeping the last state published
 * for each.
 */
final class StateSender
{
    private final TaskQueue queue;
    private final Map<String, String> lastStates = new ConcurrentHashMap<>();

    StateSender(TaskQueue queue) {
        this.queue = queue;
    }

    void publish(JSONObject json, HashSet<String> keys, double time) {
        // Built on the caller's thread, so a later change to json can't alter what is stored. E.g.
        // time 1500.0 gives {"time":1500.0,"state":{...}}.
        final String state = "{\"time\":" + time + ",\"state\":" + json + "}";
        // Copied because the task runs later on the queue's thread, and keys may change in the
        // meantime.
        final HashSet<String> targets = new HashSet<>(keys);
        queue.add(new Runnable() {
            public void run() {
                for (String key : targets) {
                    // A later publish for the same key overwrites this state.
                    lastStates.put(key, state);
                }
            }
        });
    }

    /** Publishes the state of keys whose views are not shown: the empty root. */
    void publishEmpty(JSONObject json, HashSet<String> keys, double time) {
        publish(json, keys, time);
    }

    void clear() {
        lastStates.clear();
    }
}
