/*
 * Static helpers shared by the tests. Each helper runs the main looper after it acts, so posted
 * work and broadcasts are delivered before assertions run. Screens are chained through started
 * intents: a tap queues an intent on the screen's shadow, and next removes it, checks its class
 * and builds the target with that intent, so each step follows the app's own navigation.
 */
package com.quarotia.livevideocall.randomchat.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarotia.livevideocall.randomchat.videocall.SplashExit.activities.S_SecondSplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the app as a device does: the manifest's launcher, the screens the app itself opens,
 * connectivity broadcasts and taps.
 */
final class AppFlow {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the screen that an intent names, as the system does. */
    static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // Resolves the class named in the intent's component and takes it through setup, that is
        // create, start and resume, with the intent attached.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    static ActivityController<? extends Activity> launcher() throws Exception {
        // The launch intent comes from the manifest's launcher entry, not from a fixed class.
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** The home screen, as the launcher opens it online; the finished launcher is ended. */
    static S_SecondSplashActivity home() throws Exception {
        ActivityController<? extends Activity> launcher = launcher();
        // The launcher registered its receiver on resume, so this broadcast reaches it and, with a
        // connected network, makes it open the home screen.
        connectivityChanged();
        // Pausing unregisters the launcher's receiver, so later broadcasts reach only the screens
        // still resumed.
        launcher.pause().stop().destroy();
        return next(launcher.get(), S_SecondSplashActivity.class);
    }

    /** Starts the screen that from opened last, which must be of the expected class. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Removes the intent from the queue, so a second call sees the next started screen, or
        // null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void connectivityChanged() {
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcast delivery is posted to the main looper, hence the idle.
        idle();
    }

    static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Changes the active network info that isNetworkAvailable reads; this needs a non-null
        // active network.
        shadowOf(manager.getActiveNetworkInfo()).setConnectionStatus(connected);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int imageOf(Activity activity, int id) {
        // Works only for drawables set from a resource, and returns that resource's id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
