/*
 * Stand-in for the push-notification SDK's entry point (com.onesignal), with only the members
 * that MyApplication calls, under the names it calls them. There is no push service here: the
 * builder's start keeps the opened-notification handler, and notificationOpened, a test's own
 * call, hands that handler an opened notification.
 */
package com.onesignal;

import android.content.Context;

public class u1_2 {
    private static z_2 openedHandler;

    /** The start-up builder. */
    public static p_2 p1(Context context) {
        return new p_2();
    }

    /** Delivers a notification that the user opened to the started handler. */
    public static void notificationOpened(c1_2 result) {
        if (openedHandler != null) {
            openedHandler.a(result);
        }
    }

    /** How a notification shows while the app is in front. */
    public enum b0_2 {
        Notification
    }

    /** The opened-notification handler. */
    public interface z_2 {
        void a(c1_2 result);
    }

    public static class p_2 {
        private z_2 handler;

        /** Sets the opened-notification handler. */
        public p_2 c(z_2 handler) {
            this.handler = handler;
            return this;
        }

        /** Sets how a notification shows while the app is in front. */
        public p_2 a(b0_2 displayOption) {
            return this;
        }

        /** Whether to unsubscribe when notifications are disabled. */
        public p_2 d(boolean unsubscribe) {
            return this;
        }

        /** Starts: from now on opened notifications reach the handler. */
        public void b() {
            openedHandler = handler;
        }
    }
}
