/*
 * Starts AppActivity under Robolectric and checks the tracker's effects only through log lines
 * captured by ShadowLog, counting exact messages per tag. One test ties app activation to resumes.
 * The other shows that SDK debug logging appears only for a config with debug set.
 */
package com.pririzo;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;
import com.pririzo.facebook.YHFacebookTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Counts only entries under this tag whose message matches exactly, so repeated calls show up
     * as higher counts.
     */
    private static long count(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(msg)).count();
    }

    @Test
    public void startLogsAppIdAndEveryResumeActivatesAppEvents() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(1, count("YHFacebookTrack", "onCreate FBID: 1234567890"));
        // Setup runs create, start and resume, which together are expected to activate app events
        // twice; each further resume adds exactly one.
        assertEquals(2, count("AppEventsLogger", "activateApp: com.pririzo"));
        controller.pause().resume();
        assertEquals(3, count("AppEventsLogger", "activateApp: com.pririzo"));
    }

    @Test
    public void onlyDebugConfigTurnsOnSdkDebugLogging() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The bundled config used during setup is expected not to turn on any debug logging.
        assertEquals(0, ShadowLog.getLogsForTag("FacebookSdk").size());
        new YHFacebookTrack().onCreate(activity, null, JsonParser.parseString("{\"debug\": true}"));
        assertEquals(1, count("FacebookSdk", "setIsDebugEnabled: true"));
        assertEquals(1, count("FacebookSdk", "addLoggingBehavior: APP_EVENTS"));
    }
}
