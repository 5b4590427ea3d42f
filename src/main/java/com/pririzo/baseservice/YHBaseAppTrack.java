/*
 * Base tracker hooked to activity lifecycle calls: onCreate maps the given JSON onto a
 * YHBaseTrackConfig with Gson and keeps it for subclasses, while onResume does nothing here.
 */
package com.pririzo.baseservice;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class YHBaseAppTrack {
    protected YHBaseTrackConfig baseTrackConfig = null;

    public void onCreate(Activity activity, Bundle savedInstanceState, JsonElement element) {
        baseTrackConfig = new Gson().fromJson(element, YHBaseTrackConfig.class);
    }

    public void onResume(Activity activity) {
    }
}
