/*
 * Builds the JSON for a walked view tree. Children are appended to a "childViews" array that is
 * created the first time a child is added. A key and a list of strings go under fixed names.
 * prepare gives a root an empty children array if it has none. Each helper catches JSONException
 * itself and only prints the stack trace, so callers never see a checked exception.
 */
package com.norlerio.measure.library.core.utils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils
{
    static final String CHILDREN = "childViews";
    static final String KEY = "key";
    static final String STRINGS = "strings";

    /** Adds the child's JSON to its parent's list of children. */
    public static void addChild(JSONObject parent, JSONObject child) {
        try {
            // optJSONArray returns null both when the key is absent and when it holds something
            // other than an array. In either case a fresh array is put in its place, and later
            // children append to that same array.
            JSONArray children = parent.optJSONArray(CHILDREN);
            if (children == null) {
                children = new JSONArray();
                parent.put(CHILDREN, children);
            }
            children.put(child);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void addString(JSONObject json, String key) {
        try {
            json.put(KEY, key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void addStrings(JSONObject json, List<String> strings) {
        try {
            json.put(STRINGS, new JSONArray(strings));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Readies a walked root for publishing: it always carries its list of children. */
    public static void prepare(JSONObject root) {
        if (root.optJSONArray(CHILDREN) == null) {
            try {
                root.put(CHILDREN, new JSONArray());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
