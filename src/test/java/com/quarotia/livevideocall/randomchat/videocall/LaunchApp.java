/*
 * Walks the app from its launcher for as long as each screen opens another, printing each screen's
 * class and visible texts without asserting anything. The loop ends at the first screen that
 * starts nothing without taps.
 */
package com.quarotia.livevideocall.randomchat.videocall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start (README): does the device's part under Robolectric. It starts the manifest's
 * launcher with the manifest's application, delivers the connectivity broadcast as a device does
 * on registration (a sticky broadcast), and prints each screen it reaches with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context app = AppFlow.app();
        // Connectivity broadcasts are sticky: each receiver gets the last one as it registers.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // Each intent is started as the system would start it, then idled, so the sticky
            // broadcast and posted work run before printing.
            ActivityController<? extends Activity> screen = AppFlow.start(intent);
            AppFlow.idle();
            System.out.println("== " + screen.get().getClass().getSimpleName());
            print(screen.get().getWindow().getDecorView());
            // Consumes the next started intent; null ends the loop.
            intent = shadowOf(screen.get()).getNextStartedActivity();
            // Only finished screens are torn down; a screen left open keeps its receiver
            // registered.
            if (screen.get().isFinishing()) {
                screen.pause().stop().destroy();
            }
        }
    }

    private static void print(View view) {
        // An invisible view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("   [" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
