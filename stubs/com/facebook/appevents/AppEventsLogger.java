// Stand-in for the Facebook SDK's app events: logs each call.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public final class AppEventsLogger {
    public static void activateApp(Application application) {
        Log.d("AppEventsLogger", "activateApp: " + application.getPackageName());
    }
}
