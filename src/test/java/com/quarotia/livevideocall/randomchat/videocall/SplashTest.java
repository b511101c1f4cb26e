/*
 * Robolectric tests of the launcher and the home screen, built on the AppFlow helpers: each test
 * builds a screen, changes connectivity or clicks, then checks which activity starts next and
 * whether the no_internet notice shows. Where a test changes connectivity it calls online first
 * and connectivityChanged after, and it checks the screen only after connectivityChanged.
 */
package com.quarotia.livevideocall.randomchat.videocall;

import static com.quarotia.livevideocall.randomchat.videocall.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.quarotia.livevideocall.randomchat.videocall.AppContent.T_StartActivity;
import com.quarotia.livevideocall.randomchat.videocall.SplashExit.activities.S_ExitActivity;
import com.quarotia.livevideocall.randomchat.videocall.SplashExit.activities.S_SecondSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launcherOpensHomeOnceOnline() throws Exception {
        Activity launcher = launcher().get();
        // The launcher must start nothing while it is created, so home can open only after
        // connectivityChanged.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        connectivityChanged();
        next(launcher, S_SecondSplashActivity.class);
        // The launcher must also be finishing, so that going back from home does not return to it.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void launcherOfflineShowsNoInternet() throws Exception {
        // online(false) comes before launcher(), so the screen is offline from its creation
        // through connectivityChanged.
        online(false);
        Activity launcher = launcher().get();
        connectivityChanged();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.no_internet).getVisibility());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void homeStartOpensAdviceAndBackOpensExit() throws Exception {
        S_SecondSplashActivity home = home();
        click(home, R.id.btn_start);
        next(home, T_StartActivity.class);
        // Back on home is expected to open the exit screen rather than just close home.
        home.onBackPressed();
        next(home, S_ExitActivity.class);
    }

    @Test
    public void homeOfflineNoticeFollowsConnectivity() throws Exception {
        S_SecondSplashActivity home = home();
        online(false);
        connectivityChanged();
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_internet).getVisibility());
        // Going back online must set GONE exactly, so a notice that is only made INVISIBLE fails
        // this check.
        online(true);
        connectivityChanged();
        assertEquals(View.GONE, home.findViewById(R.id.no_internet).getVisibility());
    }
}
