/*
 * Shows one advice entry chosen on the previous screen and can read it aloud with text-to-speech.
 * It reads the text and two image resource IDs from static fields of T_VideoCallAdvaceActivity,
 * renders the text as HTML, and sets the images. toggleSpeech switches the static speakState
 * between 2 and 3. The utterance-done callback and onStop, onPause, onDestroy and onBackPressed
 * reset it to 2 and stop the engine, so the next tap always starts speaking. A native ad is shown,
 * with imgFree used as the fallback when it fails.
 */
package com.quarotia.livevideocall.randomchat.videocall.AppContent;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarotia.livevideocall.randomchat.videocall.R;

import java.util.Locale;

public class T_AdviceContantActivity extends AppCompatActivity {

    /**
     * Created in onCreate and used by toggleSpeech and every lifecycle method below; shut down
     * only in onDestroy.
     */
    TextToSpeech tts;
    // 2 = idle, 3 = speaking
    static int speakState = 2;
    ImageView speakButton,smallImage, freeImage;
    /**
     * Only created on API 28; DismissDialogTask sets it back to null after dismissing it.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_advicecontent);

        // imgFree is the fallback image: visible when the native ad fails, hidden once it loads.
        com.pesonal.adsdk.AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_ad_container), new com.pesonal.adsdk.AdManager.NativeAdListener() {
            @Override
            public void onAdFailed() {
                findViewById(R.id.imgFree).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                findViewById(R.id.imgFree).setVisibility(View.GONE);
            }
        });
        ImageView imgBack = findViewById(R.id.ic_back);
        imgBack.setOnClickListener(new BackClickListener());
        freeImage = findViewById(R.id.imgFree);
        smallImage = findViewById(R.id.small_tt);
        // These static values come from whichever banner was last tapped in
        // T_VideoCallAdvaceActivity, and they keep that value across launches of this screen.
        freeImage.setImageResource(T_VideoCallAdvaceActivity.adviceImage);
        smallImage.setImageResource(T_VideoCallAdvaceActivity.adviceSmallImage);
        String adviceText = T_VideoCallAdvaceActivity.adviceText;
        TextView topicDesc = this.findViewById(R.id.topicDesc);
        // API 24 and above take the flags overload; older releases use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            topicDesc.setText(Html.fromHtml(adviceText, Html.FROM_HTML_MODE_COMPACT));
        } else {
            topicDesc.setText(Html.fromHtml(adviceText));
        }
        speakButton = findViewById(R.id.speak);
        // Matches API 28 exactly, not later releases, and shows a non-cancelable wait dialog for
        // 1000 ms.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            progressDialog = new ProgressDialog(this, R.style.s_FbAdDialogStyle);
            progressDialog.setMessage("Please Wait..");
            progressDialog.setCancelable(false);
            progressDialog.show();
            new Handler().postDelayed(new DismissDialogTask(), 1000);
        }
        // Engine initialisation is asynchronous; the language is set later in
        // TtsInitListener.onInit.
        tts = new TextToSpeech(getApplicationContext(), new TtsInitListener());
        speakButton.setOnClickListener(new SpeakClickListener());
    }

    class SpeakClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            toggleSpeech();
        }
    }

    class TtsInitListener implements TextToSpeech.OnInitListener {
        @Override
        public void onInit(int status) {
            // On ERROR no language is set, so the engine keeps its default.
            if (status != TextToSpeech.ERROR) {
                tts.setLanguage(Locale.UK);
            }
        }
    }

    /**
     * When the state is 2, it speaks the whole displayed text and shows micon, moving the state
     * from 2 to 3. Otherwise it shows micoff, stops the engine and moves the state from 3 back to
     * 2.
     */
    public void toggleSpeech() {
        if (speakState == 2) {
            // The listener is registered before speak, so onDone can reset the icon and state when
            // reading ends on its own.
            tts.setOnUtteranceProgressListener(new UtteranceListener());
            // Reads the rendered TextView text, so the HTML tags are already gone and only plain
            // text is spoken.
            String myText = ((TextView)findViewById(R.id.topicDesc)).getText().toString();
            Bundle bundle = new Bundle();
            bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
            // QUEUE_FLUSH drops any speech still queued before this text starts.
            tts.speak(myText, TextToSpeech.QUEUE_FLUSH, bundle, "Dummy String");
            this.speakButton.setImageResource(R.drawable.micon);
            speakState += 1;
        } else {
            this.speakButton.setImageResource(R.drawable.micoff);
            tts.stop();
            speakState -= 1;
        }
    }

    class UtteranceListener extends UtteranceProgressListener {
        @Override
        public void onStart(String utteranceId) {
        }

        @Override
        public void onDone(String utteranceId) {
            // UtteranceProgressListener callbacks do not run on the main thread, so the icon
            // change is posted to the UI thread.
            runOnUiThread(() -> speakButton.setImageResource(R.drawable.micoff));
            speakState = 2;
        }

        @Override
        public void onError(String utteranceId) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen silences speech and resets the state, so the button starts fresh on
        // return.
        tts.stop();
        this.speakButton.setImageResource(R.drawable.micoff);
        speakState = 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the icon is reset here; the state was already reset to 2 in onPause.
        speakButton.setImageResource(R.drawable.micoff);
    }

    @Override
    public void onPause() {
        super.onPause();
        tts.stop();
        speakButton.setImageResource(R.drawable.micoff);
        speakState = 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tts.stop();
        // After shutdown the engine cannot be used again; a new instance is made on the next
        // onCreate.
        tts.shutdown();
        speakButton.setImageResource(R.drawable.micoff);
        speakState = 2;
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
            // The isShowing check keeps a dialog that is already closed from being dismissed
            // again.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Stops speech when the user goes back, and resets the state for the next launch.
        super.onBackPressed();
        tts.stop();
        speakState = 2;
    }
}
