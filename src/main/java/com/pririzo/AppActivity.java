/*
 * Hosts the Facebook tracking helper. On creation it publishes itself through a static accessor,
 * parses the bundled YHFacebookTrack.json asset and hands that JSON to the tracker. It then
 * forwards every resume to the tracker, and it can also read string entries from the application's
 * manifest meta-data.
 */
package com.pririzo;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pririzo.facebook.YHFacebookTrack;

import java.io.IOException;
import java.io.InputStreamReader;

public class AppActivity extends Activity {
    private static AppActivity sAppActivity;
    private final YHFacebookTrack mFacebookTrack = new YHFacebookTrack();

    public static AppActivity appActivity() {
        return sAppActivity;
    }

    public String GetMetaString(String name) {
        try {
            return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the tracker runs, so appActivity() already returns this instance during the
        // tracker's onCreate.
        sAppActivity = this;
        JsonElement config;
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("YHFacebookTrack.json"))) {
            config = JsonParser.parseReader(reader);
        } catch (IOException e) {
            // A missing or unreadable asset aborts startup rather than leaving the tracker
            // unconfigured.
            throw new IllegalStateException(e);
        }
        mFacebookTrack.onCreate(this, savedInstanceState, config);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFacebookTrack.onResume(this);
    }
}
