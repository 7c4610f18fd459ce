package com.oblatra.smartboost.coolerapp.fastsupercleaner.Database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Keeps lists of strings in the app's shared preferences, each stored as a JSON array.
 */
public class TinyDB {
    private SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The list stored under the key; an empty list when nothing was stored. */
    public ArrayList<String> getListString(String key) {
        ArrayList<String> list = new ArrayList<>();
        try {
            // A missing key reads as "[]", an empty list; stored text that isn't a JSON array is
            // logged and also gives an empty list.
            JSONArray array = new JSONArray(preferences.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void putListString(String key, ArrayList<String> list) {
        // apply writes to disk in the background, but a read through the same preferences sees the
        // new list at once.
        preferences.edit().putString(key, new JSONArray(list).toString()).apply();
    }
}
