/*
 * Tests the opened-notification handler by feeding it JSON data and reading the activity that the
 * application context started, if any.
 */
package com.quarotia.livevideocall.randomchat.videocall;

import static com.quarotia.livevideocall.randomchat.videocall.AppFlow.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.quarotia.livevideocall.randomchat.videocall.SplashExit.activities.S_FirstSplashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The handler that MyApplication registers for opened notifications. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private Intent open(String data) throws Exception {
        OneSignal.notificationOpened(new OSNotificationOpenResult(new JSONObject(data)));
        // Removes the next intent started from the application, or returns null when the handler
        // started none.
        return shadowOf((Application) app()).getNextStartedActivity();
    }

    @Test
    public void externalLinkOpensInNewTask() throws Exception {
        Intent intent = open("{\"external_link\":\"https://example.com/news\"}");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news", intent.getDataString());
        // Exactly NEW_TASK, which Android requires when an activity is started from a non-activity
        // context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void emptyLinkOpensTheAppAndMissingKeyNothing() throws Exception {
        // An empty link falls back to the launcher screen; a payload without the key starts
        // nothing.
        assertEquals(S_FirstSplashActivity.class.getName(), open("{\"external_link\":\"\"}").getComponent().getClassName());
        // The earlier call already removed its intent, so null here means this call started
        // nothing.
        assertNull(open("{\"title\":\"news\"}"));
    }
}
