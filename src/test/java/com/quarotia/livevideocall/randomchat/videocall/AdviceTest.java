/*
 * Robolectric tests that walk from the home screen's Start button into both advice branches: the
 * banner list with its content screens, and the topic grid with its topic screens. Each test
 * reaches its screen through real taps and started intents by way of AppFlow. It then checks
 * images by their source resource id and texts against rendered string resources. The speech tests
 * drive the text-to-speech shadow by hand: they initialise the engine, tap speak, and end the
 * utterance off the main thread, to check that the icon changes only once the main looper runs.
 */
package com.quarotia.livevideocall.randomchat.videocall;

import static com.quarotia.livevideocall.randomchat.videocall.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.quarotia.livevideocall.randomchat.videocall.AppContent.Advice.T_AdviceActivity;
import com.quarotia.livevideocall.randomchat.videocall.AppContent.Advice.T_Advice_ShowContent;
import com.quarotia.livevideocall.randomchat.videocall.AppContent.T_AdviceContantActivity;
import com.quarotia.livevideocall.randomchat.videocall.AppContent.T_StartActivity;
import com.quarotia.livevideocall.randomchat.videocall.AppContent.T_VideoCallAdvaceActivity;
import com.quarotia.livevideocall.randomchat.videocall.SplashExit.activities.S_SecondSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The advice screens behind the home screen's Start button. */
@RunWith(RobolectricTestRunner.class)
public class AdviceTest {

    /**
     * Each call builds a new launcher and home screen, so tests share no screen instances.
     */
    private static T_StartActivity startScreen() throws Exception {
        S_SecondSplashActivity home = home();
        click(home, R.id.btn_start);
        return next(home, T_StartActivity.class);
    }

    /**
     * Consumes the intent the tap started, so a second open from the same screen checks the next
     * one.
     */
    private static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        click(from, button);
        return next(from, screen);
    }

    /** The topic screen, as the grid opens it from position p. */
    private static T_Advice_ShowContent topic(int p) throws Exception {
        T_AdviceActivity advice = open(startScreen(), R.id.video_call_advice, T_AdviceActivity.class);
        GridView grid = advice.findViewById(R.id.gridview);
        // Passes a null view; position and id are both p, so the grid's listener gets the same
        // index twice.
        grid.performItemClick(null, p, p);
        // Runs anything the click posted before the started intent is read.
        idle();
        return next(advice, T_Advice_ShowContent.class);
    }

    private static String html(Activity activity, int text) {
        // The expected text: the string resource with its HTML markup rendered to plain text in
        // compact mode.
        return Html.fromHtml(activity.getString(text), Html.FROM_HTML_MODE_COMPACT).toString();
    }

    /** Taps speak without running what the engine posts back, such as the end of the speech. */
    private static void tapSpeak(Activity screen) {
        // No idle follows, unlike AppFlow.click, so the checks right after a tap see only what the
        // click did synchronously.
        screen.findViewById(R.id.speak).performClick();
    }

    /** The text-to-speech engine of the screen opened last, initialised as a device does. */
    private static TextToSpeech engine() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Delivers SUCCESS to the listener the screen registered, before any tap, so later taps
        // find the engine initialised.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    /**
     * Ends the speech from a thread of its own, as the engine does, and returns what that thread
     * threw. The button may change only once the main thread runs.
     */
    private static Throwable speechDoneOffMainThread(TextToSpeech tts) throws InterruptedException {
        // A one-slot array lets the lambda hand back a Throwable, which it could not do by
        // assigning a local variable.
        Throwable[] thrown = new Throwable[1];
        Thread engineThread = new Thread(() -> {
            try {
                shadowOf(tts).getUtteranceProgressListener().onDone("");
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        engineThread.start();
        // join makes the caller wait until onDone has returned on the other thread.
        engineThread.join();
        return thrown[0];
    }

    @Test
    public void startScreenShowsBannerAndOpensBothAdviceScreens() throws Exception {
        T_StartActivity start = startScreen();
        assertEquals(View.VISIBLE, start.findViewById(R.id.iv_adbanner).getVisibility());
        open(start, R.id.txtVideoCallAdvice, T_VideoCallAdvaceActivity.class);
        // Both opens come from the same start screen, and each next call takes the following
        // started intent in order.
        open(start, R.id.video_call_advice, T_AdviceActivity.class);
        // ic_back finishes the start screen instead of opening another.
        click(start, R.id.ic_back);
        assertTrue(start.isFinishing());
    }

    @Test
    public void eachVideoCallBannerOpensItsOwnAdvice() throws Exception {
        // The four arrays are parallel: index i pairs a banner id with the large image, small
        // image and description string that its content screen must show.
        int[] banners = {R.id.imgBannerOne, R.id.imgBannerTwo, R.id.imgBannerThree, R.id.imgBannerFour,
                R.id.imgBannerFive, R.id.imgBannerSix, R.id.imgBannerEight};
        int[] images = {R.drawable.ppp_s_1, R.drawable.ppp_s_2, R.drawable.ppp_s_3, R.drawable.ppp_s_4,
                R.drawable.ppp_s_5, R.drawable.ppp_s_6, R.drawable.ppp_s_7};
        int[] smallImages = {R.drawable.ppp_s_11, R.drawable.ppp_s_22, R.drawable.ppp_s_33, R.drawable.ppp_s_44,
                R.drawable.ppp_s_55, R.drawable.ppp_s_66, R.drawable.ppp_s_77};
        int[] texts = {R.string.advice, R.string.advice_info, R.string.infrom, R.string.detail,
                R.string.advice_one, R.string.advice_two, R.string.advice_three};
        T_VideoCallAdvaceActivity banners7 = open(startScreen(), R.id.txtVideoCallAdvice, T_VideoCallAdvaceActivity.class);
        for (int i = 0; i < banners.length; i++) {
            // All seven content screens open from the one banner screen, which stays alive across
            // the loop.
            T_AdviceContantActivity content = open(banners7, banners[i], T_AdviceContantActivity.class);
            assertEquals(images[i], imageOf(content, R.id.imgFree));
            assertEquals(smallImages[i], imageOf(content, R.id.small_tt));
            assertEquals(html(content, texts[i]), textOf(content, R.id.topicDesc));
        }
    }

    @Test
    public void speakReadsTheAdviceAndASecondTapStopsIt() throws Exception {
        T_VideoCallAdvaceActivity banners = open(startScreen(), R.id.txtVideoCallAdvice, T_VideoCallAdvaceActivity.class);
        T_AdviceContantActivity content = open(banners, R.id.imgBannerThree, T_AdviceContantActivity.class);
        TextToSpeech tts = engine();
        tapSpeak(content);
        // The spoken text is exactly what the description view shows.
        assertEquals(textOf(content, R.id.topicDesc), shadowOf(tts).getLastSpokenText());
        assertEquals(R.drawable.micon, imageOf(content, R.id.speak));
        // A second tap while speaking stops the engine and resets the icon.
        tapSpeak(content);
        assertTrue(shadowOf(tts).isStopped());
        assertEquals(R.drawable.micoff, imageOf(content, R.id.speak));
        tapSpeak(content);
        // After a third tap, the end of speech arrives off the main thread. It must not throw, and
        // the icon keeps micon until idle runs what onDone posted, then shows micoff.
        assertNull(speechDoneOffMainThread(tts));
        assertEquals(R.drawable.micon, imageOf(content, R.id.speak));
        idle();
        assertEquals(R.drawable.micoff, imageOf(content, R.id.speak));
    }

    @Test
    public void adviceGridOpensTheTappedTopic() throws Exception {
        T_AdviceActivity advice = open(startScreen(), R.id.video_call_advice, T_AdviceActivity.class);
        GridView grid = advice.findViewById(R.id.gridview);
        // There are six topics. Position 2 is the third, so its cell shows adv_b_3 and its topic
        // screen shows adv_3 with advice_text3.
        assertEquals(6, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(2, null, grid);
        assertEquals(R.drawable.adv_b_3, shadowOf(((ImageView) cell.findViewById(R.id.iv_advice)).getDrawable()).getCreatedFromResId());
        assertEquals("Building a Healthy Relationship", ((TextView) cell.findViewById(R.id.tv_advice)).getText().toString());
        // Clicks the real cell view this time, unlike topic, which passes null.
        grid.performItemClick(cell, 2, 2);
        idle();
        T_Advice_ShowContent topic = next(advice, T_Advice_ShowContent.class);
        assertEquals(R.drawable.adv_3, imageOf(topic, R.id.bannerimg));
        assertEquals(html(topic, R.string.advice_text3), textOf(topic, R.id.textdetails));
    }

    @Test
    public void firstTopicShowsItsBannerAndText() throws Exception {
        T_Advice_ShowContent topic = topic(0);
        // Position 0 pairs adv_1 with advice_text11.
        assertEquals(View.VISIBLE, topic.findViewById(R.id.bannerimg).getVisibility());
        assertEquals(R.drawable.adv_1, imageOf(topic, R.id.bannerimg));
        assertEquals(html(topic, R.string.advice_text11), textOf(topic, R.id.textdetails));
    }

    @Test
    public void topicSpeechStopsOnPause() throws Exception {
        // Position 5 is the last of the six topics.
        T_Advice_ShowContent topic = topic(5);
        TextToSpeech tts = engine();
        tapSpeak(topic);
        assertEquals(textOf(topic, R.id.textdetails), shadowOf(tts).getLastSpokenText());
        assertEquals(R.drawable.micon, imageOf(topic, R.id.speak));
        // Here the speech ends on its own before any stop, so the icon resets only through the
        // work onDone posted.
        assertNull(speechDoneOffMainThread(tts));
        assertEquals(R.drawable.micon, imageOf(topic, R.id.speak));
        idle();
        assertEquals(R.drawable.micoff, imageOf(topic, R.id.speak));
        // Speaks again so that pausing has an utterance to stop.
        tapSpeak(topic);
        // Pauses only this screen through instrumentation; the pause must stop the engine and
        // reset the icon.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(topic);
        assertTrue(shadowOf(tts).isStopped());
        assertEquals(R.drawable.micoff, imageOf(topic, R.id.speak));
    }

    @Test
    public void topicOutsideOneToSixKeepsTheLayoutsBannerAndText() {
        // Set directly, without the grid, so the screen starts with an index outside one to six.
        // The layout's own banner and text must then stay unchanged.
        T_Advice_ShowContent.adviceIndex = 7;
        T_Advice_ShowContent topic = Robolectric.buildActivity(T_Advice_ShowContent.class).setup().get();
        assertEquals(R.drawable.adv_0, imageOf(topic, R.id.bannerimg));
        assertEquals("Choose a topic to read its advice.", textOf(topic, R.id.textdetails));
    }
}
