/*
 * Shows one advice topic as a banner image and HTML-formatted text, with a button that reads the
 * text aloud through TextToSpeech. The topic comes from the static adviceIndex, which is set
 * before launch. Whether speech is on is tracked in the static speechState, where 2 means idle and
 * 3 means speaking. toggleSpeech flips it, the utterance listener sets it back to 2 when reading
 * ends, and back, pause, stop and destroy all stop the engine and return to idle. A native ad
 * fills the top container, and the banner image is shown instead when the ad fails.
 */
package com.quarotia.livevideocall.randomchat.videocall.AppContent.Advice;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarotia.livevideocall.randomchat.videocall.R;
import com.pesonal.adsdk.AdManager;

import java.util.Locale;

public class T_Advice_ShowContent extends AppCompatActivity {
    /**
     * Created only on API level 28 and null otherwise; DismissDialogTask sets it back to null
     * after dismissing it.
     */
    public ProgressDialog progressDialog;
    TextToSpeech tts;
    ImageView speakButton;
    /**
     * 2 is idle and 3 is speaking, and toggleSpeech adds or subtracts one. Because the field is
     * static it outlives the instance, so each exit path writes 2 again.
     */
    static int speechState = 2;
    ImageView bannerImage;
    /**
     * Written by the list screen before this activity starts. Values 1 to 6 pick a topic in
     * onCreate; any other value leaves the banner and text as the layout defines them.
     */
    public static int adviceIndex;
    TextView detailsText;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops reading so speech does not continue after the screen closes.
        tts.stop();
        speechState = 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set activity fullscreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.t_activity_advice_show_content);

        // The banner image is shown on onAdFailed() and hidden on onAdLoaded().
        AdManager.getInstance(T_Advice_ShowContent.this).showNativeAd(this, findViewById(R.id.native_ad_container), new AdManager.NativeAdListener() {
            @Override
            public void onAdFailed() {
                findViewById(R.id.bannerimg).setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdLoaded() {
                findViewById(R.id.bannerimg).setVisibility(View.GONE);

            }
        });
        ImageView ic_back = findViewById(R.id.ic_back);
        ic_back.setOnClickListener(new BackClickListener());
        speakButton = findViewById(R.id.speak);
        // Only on Android 9 (API 28), a non-cancelable "Please Wait.." dialog covers the screen
        // for 1000 ms before DismissDialogTask removes it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            progressDialog = new ProgressDialog(this, R.style.s_FbAdDialogStyle);
            progressDialog.setMessage("Please Wait..");
            progressDialog.setCancelable(false);
            progressDialog.show();
            new Handler().postDelayed(new DismissDialogTask(), 1000);
        }
        bannerImage = findViewById(R.id.bannerimg);
        detailsText = findViewById(R.id.textdetails);
        //create Text-to-speech object
        tts = new TextToSpeech(getApplicationContext(), new TtsInitListener());

        speakButton.setOnClickListener(new SpeakClickListener());
        // Each branch pairs banner drawable adv_N with string advice_textN, except topic 1, which
        // uses advice_text11. For example, adviceIndex 3 shows adv_3 and advice_text3. On API 24
        // and above, the two-argument Html.fromHtml with FROM_HTML_MODE_COMPACT is used; older
        // versions only have the one-argument form.
        if (adviceIndex == 1) {
            bannerImage.setImageResource(R.drawable.adv_1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.detailsText.setText(Html.fromHtml(getString(R.string.advice_text11), Html.FROM_HTML_MODE_COMPACT));
            } else {
                this.detailsText.setText(Html.fromHtml(getString(R.string.advice_text11)));
            }
        } else if (adviceIndex == 2) {
            bannerImage.setImageResource(R.drawable.adv_2);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.detailsText.setText(Html.fromHtml(getString(R.string.advice_text2), Html.FROM_HTML_MODE_COMPACT));
            } else {
                this.detailsText.setText(Html.fromHtml(getString(R.string.advice_text2)));

            }
        } else if (adviceIndex == 3) {
            bannerImage.setImageResource(R.drawable.adv_3);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.detailsText.setText(Html.fromHtml(getString(R.string.advice_text3), Html.FROM_HTML_MODE_COMPACT));
            } else {
                this.detailsText.setText(Html.fromHtml(getString(R.string.advice_text3)));

            }
        } else if (adviceIndex == 4) {
            bannerImage.setImageResource(R.drawable.adv_4);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.detailsText.setText(Html.fromHtml(getString(R.string.advice_text4), Html.FROM_HTML_MODE_COMPACT));
            } else {
                this.detailsText.setText(Html.fromHtml(getString(R.string.advice_text4)));

            }
        } else if (adviceIndex == 5) {
            bannerImage.setImageResource(R.drawable.adv_5);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.detailsText.setText(Html.fromHtml(getString(R.string.advice_text5), Html.FROM_HTML_MODE_COMPACT));
            } else {
                this.detailsText.setText(Html.fromHtml(getString(R.string.advice_text5)));

            }
        } else if (adviceIndex == 6) {
            bannerImage.setImageResource(R.drawable.adv_6);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.detailsText.setText(Html.fromHtml(getString(R.string.advice_text6), Html.FROM_HTML_MODE_COMPACT));
            } else {
                this.detailsText.setText(Html.fromHtml(getString(R.string.advice_text6)));

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops speech, releases the engine and resets the toggle so a later instance starts idle,
        // since speechState is static.
        tts.stop();
        // After shutdown the engine cannot speak again, so this belongs in onDestroy; onPause and
        // onStop only stop it.
        tts.shutdown();
        speakButton.setImageResource(R.drawable.micoff);
        speechState = 2;

    }

    @Override
    public void onPause() {
        super.onPause();
        //when activity is paused stop TTS
        tts.stop();
        // Leaving the foreground ends reading, and the icon and state return to idle so the next
        // tap starts speech again.
        speakButton.setImageResource(R.drawable.micoff);
        speechState = 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        //when activity is again resumed change button image to default
        speakButton.setImageResource(R.drawable.micoff);
    }

    @Override
    public void onStop() {
        super.onStop();
        //when activity is stopped stop TTS
        tts.stop();
        speakButton.setImageResource(R.drawable.micoff);
        speechState = 2;
    }

    /**
     * Worked cycle: with speechState 2, a tap registers the listener, reads the whole text with
     * QUEUE_FLUSH (which drops anything still queued), shows micon and moves to 3. The next tap
     * shows micoff, stops the engine and moves back to 2. The text read is the rendered content of
     * detailsText, so HTML tags are not spoken.
     */
    public void toggleSpeech() {
        //change the speakButton image and perform operations accordingly
        if (speechState == 2) {
            //set UtteranceProgressListener
            tts.setOnUtteranceProgressListener(new SpeechProgressListener());
            //speak the text
            Bundle params = new Bundle();
            params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
            // This four-argument speak overload, available from API 21, takes the utterance id as
            // its last argument; the listener below ignores ids.
            tts.speak(detailsText.getText().toString(), TextToSpeech.QUEUE_FLUSH, params, "Dummy String");
            speakButton.setImageResource(R.drawable.micon);
            speechState++;
        } else {
            speakButton.setImageResource(R.drawable.micoff);
            tts.stop();
            speechState--;
        }
    }

    // utterance progress listener class
    class SpeechProgressListener extends UtteranceProgressListener {

        @Override
        public void onDone(final String utteranceId) {
            //on done, switch button on the main thread, as the engine calls this from its own
            runOnUiThread(() -> speakButton.setImageResource(R.drawable.micoff));
            // Written directly on the engine's thread; only the icon change is posted to the UI
            // thread. onError below does nothing, so after an engine error the state stays 3 and
            // the next tap goes through the stop branch.
            speechState = 2;
        }

        @Override
        public void onError(final String utteranceId) {
        }

        @Override
        public void onStart(final String utteranceId) {
        }
    }

    // OnInitListener of TextToSpeech
    class TtsInitListener implements TextToSpeech.OnInitListener {

        @Override
        public void onInit(final int status) {
            //ensure there is no error
            if (status != TextToSpeech.ERROR) {
                //set the language for TTS
                tts.setLanguage(Locale.UK);
            }
        }
    }

    // OnClickListener of speak button
    class SpeakClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            //Call toggleSpeech() method
            toggleSpeech();
        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    class DismissDialogTask implements Runnable {

        @Override
        public void run() {
            // Runs once, 1000 ms after onCreate on API 28. The dialog was created in that same
            // branch, so the field is set here. The task dismisses the dialog only if it is still
            // showing, then clears the reference.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }
}
