package com.norlerio.measure.library.core.processing;

import android.view.View;

import org.json.JSONObject;

/**
 * Turns views into JSON and walks their children, handing each child to a callback.
 */
public interface ViewProcessor
{
    JSONObject toJson(View view);

    /**
     * json is the JSON of view itself, and each child is handed to callback.processView.
     */
    void processChildren(View view, JSONObject json, Callback callback, boolean isRoot);

    interface Callback
    {
        void processView(View view, ViewProcessor processor, JSONObject parentJson);
    }
}
