/*
 * Stand-in for the push-notification SDK's entry point (com.onesignal), with only the members
 * that MyApplication calls. There is no push service here: the builder's init keeps the
 * opened-notification handler, and notificationOpened, a test's own call, hands that handler an
 * opened notification.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static NotificationOpenedHandler openedHandler;

    /** The start-up builder. */
    public static Builder startInit(Context context) {
        // The context is ignored here, while the SDK keeps it in order to start. Each call returns
        // a new builder, and its handler reaches notificationOpened only once that builder's init
        // runs.
        return new Builder();
    }

    /** Delivers a notification that the user opened to the started handler. */
    public static void notificationOpened(OSNotificationOpenResult result) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(result);
        }
    }

    /** How a notification shows while the app is in front. */
    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        /** Starts: from now on opened notifications reach the handler. */
        public void init() {
            openedHandler = handler;
        }
    }
}
