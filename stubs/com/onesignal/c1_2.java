/*
 * Stand-in for the push-notification SDK's opened notification (com.onesignal): a.a.e is the
 * notification's data.
 */
package com.onesignal;

import org.json.JSONObject;

public class c1_2 {
    public final Notification a;

    public c1_2(JSONObject data) {
        a = new Notification(new Payload(data));
    }

    public static class Notification {
        public final Payload a;

        Notification(Payload payload) {
            a = payload;
        }
    }

    public static class Payload {
        /** The data sent with the notification. */
        public final JSONObject e;

        Payload(JSONObject data) {
            e = data;
        }
    }
}
