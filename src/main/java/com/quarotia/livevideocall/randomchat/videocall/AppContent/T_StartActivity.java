/*
 * Start screen with two image entries, each of which shows an interstitial ad and opens a screen
 * only after the ad is closed. txtVideoCallAdvice opens T_VideoCallAdvaceActivity and
 * video_call_advice opens T_AdviceActivity. A native banner ad sits at the top, with iv_adbanner
 * shown as its fallback when the ad fails. Each onResume also asks AdManager for a resume ad.
 */
package com.quarotia.livevideocall.randomchat.videocall.AppContent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarotia.livevideocall.randomchat.videocall.AppContent.Advice.T_AdviceActivity;
import com.quarotia.livevideocall.randomchat.videocall.R;

public class T_StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_start2);

        // iv_adbanner becomes visible only when the banner fails, and is hidden once the banner
        // loads.
        com.pesonal.adsdk.AdManager.getInstance(this).showNativeBannerAd(this, findViewById(R.id.native_ad_container), new com.pesonal.adsdk.AdManager.NativeAdListener() {
            @Override
            public void onAdFailed() {
                T_StartActivity.this.findViewById(R.id.iv_adbanner).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                T_StartActivity.this.findViewById(R.id.iv_adbanner).setVisibility(View.GONE);
            }
        });
        ImageView imgBack = findViewById(R.id.ic_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                T_StartActivity.this.finish();
            }
        });
        // The listener names do not match their targets: txtVideoCallAdvice leads to
        // T_VideoCallAdvaceActivity, while video_call_advice leads to T_AdviceActivity.
        adviceTextImage = findViewById(R.id.txtVideoCallAdvice);
        videoCallAdviceImage = findViewById(R.id.video_call_advice);
        adviceTextImage.setOnClickListener(new OpenVideoCallClickListener());
        videoCallAdviceImage.setOnClickListener(new OpenAdviceClickListener());
    }

    /**
     * Both fields are assigned in onCreate and are not read anywhere else.
     */
    ImageView adviceTextImage, videoCallAdviceImage;

    class OpenVideoCallClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The next screen is started only from onAdClosed, so navigation depends on AdManager
            // calling that callback.
            com.pesonal.adsdk.AdManager.getInstance(T_StartActivity.this).showInterstitialAd(T_StartActivity.this, new com.pesonal.adsdk.AdManager.InterstitialAdListener() {
                @Override
                public void onAdClosed() {
                    T_StartActivity.this.startActivity(new Intent(T_StartActivity.this, T_VideoCallAdvaceActivity.class));
                }
            });
        }
    }

    class OpenAdviceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            com.pesonal.adsdk.AdManager.getInstance(T_StartActivity.this).showInterstitialAd(T_StartActivity.this, new com.pesonal.adsdk.AdManager.InterstitialAdListener() {
                @Override
                public void onAdClosed() {
                    T_StartActivity.this.startActivity(new Intent(T_StartActivity.this, T_AdviceActivity.class));
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including when returning from the child screens, and both
        // callbacks do nothing.
        com.pesonal.adsdk.AdManager.getInstance(this).showResumeAd(this, new com.pesonal.adsdk.AdManager.ResumeAdListener() {
            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdFailed() {

            }
        });
    }
}
