/*
 * Connects Facebook app-event logging to the activity lifecycle, activating it on create and again
 * on each resume, after the base tracker's own handling runs.
 */
package com.pririzo.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.JsonElement;
import com.pririzo.AppActivity;
import com.pririzo.baseservice.YHBaseAppTrack;

public class YHFacebookTrack extends YHBaseAppTrack {

    AppActivity mThisActivity = null;
    private static String TAG = "YHFacebookTrack";

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState,
                         JsonElement element) {
        super.onCreate(activity, savedInstanceState, element);
        // Taken from the static accessor rather than the passed-in activity; in this class it
        // serves only the manifest metadata lookup below.
        mThisActivity = AppActivity.appActivity();
        Log.d(TAG,"onCreate FBID: "+ mThisActivity.GetMetaString("com.facebook.sdk.ApplicationId"));
        // Debug flags are set before activateApp so that the activation itself is logged
        // verbosely.
        if (baseTrackConfig.isDebug()){
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
        AppEventsLogger.activateApp(activity.getApplication());
    }

    @Override
    public void onResume(Activity activity){
        super.onResume(activity);
        // Repeated on every resume so returns from the background count as app activations too.
        AppEventsLogger.activateApp(activity.getApplication());
    }
}
