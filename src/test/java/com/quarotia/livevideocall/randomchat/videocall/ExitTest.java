/*
 * Robolectric tests of the exit screen, reached through Back on the home screen. Each test seeds
 * the ad SDK's shared app list before navigating, so the exit screen builds its grid and rate
 * dialog from those entries, and then delivers a connectivity broadcast. Taps are checked by the
 * data of the intent they start: either a store URI or the link after the comma in an app's name.
 * Installed packages are faked through the shadow package manager to steer which app the dialog
 * promotes.
 */
package com.quarotia.livevideocall.randomchat.videocall;

import static com.quarotia.livevideocall.randomchat.videocall.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.AppModel;
import com.quarotia.livevideocall.randomchat.videocall.SplashExit.activities.S_ExitActivity;
import com.quarotia.livevideocall.randomchat.videocall.SplashExit.activities.S_SecondSplashActivity;
import com.quarotia.livevideocall.randomchat.videocall.SplashExit.activities.S_ThankyouActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The exit screen, its rate dialog, more apps and the thank-you screen. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    /**
     * The arguments, as the tests read them back, are: icon null, a name holding a label and a
     * link split by a comma, the package, the rating and the description.
     */
    private static final AppModel CHESS = new AppModel(null, "Chess,https://example.com/chess", "com.example.chess", "4.5", "Play chess");
    /**
     * There is no comma in this name, so taps on Cards fall back to its store URI.
     */
    private static final AppModel CARDS = new AppModel(null, "Cards", "com.example.cards", "4.1", "Card games");

    /** The exit screen as Back on the home screen opens it, after the connectivity broadcast. */
    private static S_ExitActivity exit(AppModel... apps) throws Exception {
        // Seeded before the home screen opens, so the list is in place when the exit screen is
        // created.
        AdManager.getInstance(app()).getAppList().addAll(Arrays.asList(apps));
        S_SecondSplashActivity home = home();
        // Calls the override directly; it opens the exit screen without finishing home.
        home.onBackPressed();
        S_ExitActivity exit = next(home, S_ExitActivity.class);
        // Sent after the exit screen has resumed, so the broadcast arrives while that screen is in
        // front.
        connectivityChanged();
        return exit;
    }

    private static Dialog rateDialog(S_ExitActivity exit) {
        click(exit, R.id.iv_exit);
        // The dialog is found through the shadow as the one shown last, not through a field of the
        // screen.
        return ShadowDialog.getLatestDialog();
    }

    private static String tap(S_ExitActivity exit, View view) {
        view.performClick();
        // Removes the started intent, so each tap is read once; a tap that starts nothing makes
        // this throw.
        return shadowOf(exit).getNextStartedActivity().getDataString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Registers a minimal package so that the package manager reports it as installed.
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    @Test
    public void moreAppsGridOpensTheTappedAppAndBackStays() throws Exception {
        S_ExitActivity exit = exit(CHESS, CARDS);
        RecyclerView list = exit.findViewById(R.id.rvApplist);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.no_internet).getVisibility());
        // Three columns; child 0 is Chess and child 1 is Cards, in list order.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        View cell = list.getChildAt(1);
        assertEquals("Cards", ((TextView) cell.findViewById(R.id.tv_app_name)).getText().toString());
        // Cards has no comma, so its tap opens its store URI; Chess opens the link after its
        // comma.
        assertEquals("market://details?id=com.example.cards", tap(exit, cell));
        assertEquals("https://example.com/chess", tap(exit, list.getChildAt(0)));
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
    }

    @Test
    public void emptyListShowsNoInternetAndHidesThePromo() throws Exception {
        S_ExitActivity exit = exit();
        // With no entries the screen shows the offline notice even though the network is
        // connected, and the dialog hides its promo block.
        assertEquals(View.VISIBLE, exit.findViewById(R.id.no_internet).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.rvApplist).getVisibility());
        assertEquals(View.GONE, rateDialog(exit).findViewById(R.id.rl_ad).getVisibility());
    }

    @Test
    public void rateDialogPromotesTheFirstAppNotInstalled() throws Exception {
        // Installed before the exit screen opens, so the dialog skips Chess, the first entry, and
        // promotes Cards.
        install("com.example.chess");
        S_ExitActivity exit = exit(CHESS, CARDS);
        Dialog dialog = rateDialog(exit);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_ad).getVisibility());
        assertEquals("Cards", text(dialog, R.id.tv_title));
        assertEquals("4.1", text(dialog, R.id.ratenumber));
        assertEquals("market://details?id=com.example.cards", tap(exit, dialog.findViewById(R.id.btn_install)));
        // done_rate opens the store URI of this app's own package.
        assertEquals("market://details?id=" + app().getPackageName(), tap(exit, dialog.findViewById(R.id.done_rate)));
    }

    @Test
    public void rateDialogOpensTheLinkAfterTheCommaAndRepicksOnResume() throws Exception {
        S_ExitActivity exit = exit(CHESS, CARDS);
        Dialog dialog = rateDialog(exit);
        assertEquals("Chess", text(dialog, R.id.tv_title));
        // Chess is not installed yet, so it is promoted, and its install button opens the link
        // after the comma.
        assertEquals("https://example.com/chess", tap(exit, dialog.findViewById(R.id.btn_install)));
        install("com.example.chess");
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(exit);
        // The pause and resume pair alone makes the screen pick again; the same dialog object now
        // shows Cards and its description.
        instrumentation.callActivityOnResume(exit);
        assertEquals("Cards", text(dialog, R.id.tv_title));
        assertEquals("Card games", text(dialog, R.id.tv_description));
    }

    @Test
    public void cancelOpensThankYouOnAClearedTask() throws Exception {
        S_ExitActivity exit = exit();
        rateDialog(exit).findViewById(R.id.cancel_rate).performClick();
        // peek leaves the intent queued, so next can still start the thank-you screen from it.
        Intent intent = shadowOf(exit).peekNextStartedActivity();
        // The flags must be exactly these two: the thank-you screen starts a new task with
        // everything below it cleared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        assertTrue(exit.isFinishing());
        S_ThankyouActivity thanks = next(exit, S_ThankyouActivity.class);
        // The first child of the layout root holds the thank-you text.
        View screen = ((ViewGroup) thanks.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Thank you for using Video Call Advice!", ((TextView) ((ViewGroup) screen).getChildAt(0)).getText().toString());
    }

    @Test
    public void moreAppsOpensTheLinkWhenOnline() throws Exception {
        S_ExitActivity exit = exit();
        // The link is set after the screen has opened, so it is read at the moment of the tap.
        AdManager.getInstance(app()).moreAppsLink = "https://example.com/more";
        assertEquals("https://example.com/more", tap(exit, exit.findViewById(R.id.exit_more)));
    }

    @Test
    public void moreAppsWithoutLinkOrOfflineShowsTheToast() throws Exception {
        S_ExitActivity exit = exit();
        click(exit, R.id.exit_more);
        // Without a link the toast shows even though the network is connected.
        assertEquals("Please Check Internet Connenction", ShadowToast.getTextOfLatestToast());
        AdManager.getInstance(app()).moreAppsLink = "https://example.com/more";
        online(false);
        click(exit, R.id.exit_more);
        // Offline with a link gives a second toast and starts nothing.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(exit).getNextStartedActivity());
    }
}
