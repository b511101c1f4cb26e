/*
 * Stand-in for the push-notification SDK's opened notification (com.onesignal):
 * notification.payload.additionalData is the notification's data.
 */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationOpenResult {
    public final OSNotification notification;

    public OSNotificationOpenResult(JSONObject data) {
        notification = new OSNotification(new OSNotificationPayload(data));
    }

    public static class OSNotification {
        public final OSNotificationPayload payload;

        OSNotification(OSNotificationPayload payload) {
            this.payload = payload;
        }
    }

    public static class OSNotificationPayload {
        /** The data sent with the notification. */
        public final JSONObject additionalData;

        OSNotificationPayload(JSONObject data) {
            additionalData = data;
        }
    }
}
