// Stand-in for the StartApp SDK's view-measurement root provider (ad service, not rebuilt here):
// with no ad shown it knows no root views.
package com.startapp.android.publish.adsCommon.g;

import android.view.View;
import android.view.ViewGroup;

import com.norlerio.measure.library.core.processing.ViewProcessor;

import org.json.JSONException;
import org.json.JSONObject;

public class f {
    private final ViewProcessor processor = new ViewProcessor() {
        /** A view's place and size on screen; the null root gives an empty object. */
        @Override
        public JSONObject toJson(View view) {
            JSONObject json = new JSONObject();
            if (view != null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                try {
                    json.put("x", location[0]).put("y", location[1])
                            .put("width", view.getWidth()).put("height", view.getHeight());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return json;
        }

        /** Hands each child of a view group to the callback; the null root has no children here. */
        @Override
        public void processChildren(View view, JSONObject json, Callback callback, boolean isRoot) {
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    callback.processView(group.getChildAt(i), this, json);
                }
            }
        }
    };

    public ViewProcessor a() {
        return processor;
    }
}
