/*
 * Menu of seven advice banners. Each tap writes an advice text and two drawable IDs into the
 * public static fields, then opens T_AdviceContantActivity through launchWithAd, which reads them
 * in its onCreate. The static fields are the only link between the two screens, so all three are
 * set before launchWithAd is called. Opening the content screen waits for the interstitial to
 * close. A native ad and a resume ad are requested, and their callbacks are left empty.
 */
package com.quarotia.livevideocall.randomchat.videocall.AppContent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarotia.livevideocall.randomchat.videocall.R;

public class T_VideoCallAdvaceActivity extends AppCompatActivity {

    /**
     * There is no bannerSeven; bannerEight is the seventh banner and uses the seventh drawable
     * set.
     */
    ImageView bannerOne, bannerTwo, bannerThree, bannerFour, bannerFive, bannerSix, bannerEight;

    /**
     * These fields stay null or 0 until a banner is tapped, and keep the last tapped entry for as
     * long as the process lives.
     */
    public static String adviceText;
    /**
     * The drawable shown by the content screen in its small_tt view.
     */
    public static int adviceSmallImage;
    /**
     * The drawable shown by the content screen in its imgFree view, which is also the native ad
     * fallback there.
     */
    public static int adviceImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_video_call_advace);

        // No fallback view is toggled on this screen, so a failed ad simply leaves its container
        // as it is.
        com.pesonal.adsdk.AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_ad_container), new com.pesonal.adsdk.AdManager.NativeAdListener() {
            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdLoaded() {

            }
        });
        ImageView imgBack = findViewById(R.id.ic_back);
        imgBack.setOnClickListener(new BackClickListener());
        bannerOne = findViewById(R.id.imgBannerOne);
        bannerTwo = findViewById(R.id.imgBannerTwo);
        bannerThree = findViewById(R.id.imgBannerThree);
        bannerFour = findViewById(R.id.imgBannerFour);
        bannerOne.setOnClickListener(new BannerOneClickListener());
        bannerTwo.setOnClickListener(new BannerTwoClickListener());
        bannerThree.setOnClickListener(new BannerThreeClickListener());
        bannerFour.setOnClickListener(new BannerFourClickListener());

        bannerFive = findViewById(R.id.imgBannerFive);
        bannerSix = findViewById(R.id.imgBannerSix);
        bannerEight = findViewById(R.id.imgBannerEight);
        bannerFive.setOnClickListener(new BannerFiveClickListener());
        bannerSix.setOnClickListener(new BannerSixClickListener());
        bannerEight.setOnClickListener(new BannerEightClickListener());
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The back arrow goes through onBackPressed, so it acts the same as the system back
            // button.
            onBackPressed();
        }
    }

    class BannerEightClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Breaks the numbering: banner eight uses the ppp_s_7 pair and the advice_three text.
            adviceImage = R.drawable.ppp_s_7;
            adviceSmallImage = R.drawable.ppp_s_77;
            adviceText = T_VideoCallAdvaceActivity.this.getResources().getString(R.string.advice_three);
            launchWithAd(new Intent(T_VideoCallAdvaceActivity.this, T_AdviceContantActivity.class));
        }
    }

    class BannerSixClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            adviceImage = R.drawable.ppp_s_6;
            adviceSmallImage = R.drawable.ppp_s_66;
            // Banner six pairs the ppp_s_6 images with the advice_two text.
            adviceText = T_VideoCallAdvaceActivity.this.getResources().getString(R.string.advice_two);
            launchWithAd(new Intent(T_VideoCallAdvaceActivity.this, T_AdviceContantActivity.class));
        }
    }

    class BannerFiveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            adviceImage = R.drawable.ppp_s_5;
            adviceSmallImage = R.drawable.ppp_s_55;
            // Banner five pairs the ppp_s_5 images with advice_one.
            adviceText = T_VideoCallAdvaceActivity.this.getResources().getString(R.string.advice_one);
            launchWithAd(new Intent(T_VideoCallAdvaceActivity.this, T_AdviceContantActivity.class));
        }
    }

    class BannerFourClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            adviceImage = R.drawable.ppp_s_4;
            adviceSmallImage = R.drawable.ppp_s_44;
            // Banner four uses the detail string rather than an advice_ entry.
            adviceText = T_VideoCallAdvaceActivity.this.getResources().getString(R.string.detail);
            launchWithAd(new Intent(T_VideoCallAdvaceActivity.this, T_AdviceContantActivity.class));
        }
    }

    class BannerThreeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            adviceImage = R.drawable.ppp_s_3;
            adviceSmallImage = R.drawable.ppp_s_33;
            // Banner three uses the infrom string.
            adviceText = T_VideoCallAdvaceActivity.this.getResources().getString(R.string.infrom);
            launchWithAd(new Intent(T_VideoCallAdvaceActivity.this, T_AdviceContantActivity.class));
        }
    }

    class BannerTwoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            adviceImage = R.drawable.ppp_s_2;
            adviceSmallImage = R.drawable.ppp_s_22;
            // Banner two uses the advice_info string.
            adviceText = T_VideoCallAdvaceActivity.this.getResources().getString(R.string.advice_info);
            launchWithAd(new Intent(T_VideoCallAdvaceActivity.this, T_AdviceContantActivity.class));
        }
    }

    class BannerOneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The text is assigned before the images here, but all three fields are still set
            // before launchWithAd runs.
            adviceText = T_VideoCallAdvaceActivity.this.getResources().getString(R.string.advice);
            adviceImage = R.drawable.ppp_s_1;
            adviceSmallImage = R.drawable.ppp_s_11;
            launchWithAd(new Intent(T_VideoCallAdvaceActivity.this, T_AdviceContantActivity.class));
        }
    }

    /**
     * The intent is captured by the callback and started only in onAdClosed. If AdManager never
     * closes an ad, the content screen never opens.
     */
    public void launchWithAd(Intent intent) {
        com.pesonal.adsdk.AdManager.getInstance(this).showInterstitialAd(this, new com.pesonal.adsdk.AdManager.InterstitialAdListener() {
            @Override
            public void onAdClosed() {
                T_VideoCallAdvaceActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default behaviour, which finishes this screen.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Only delegates; the static advice fields are not cleared here.
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, including when returning from T_AdviceContantActivity, and
        // both callbacks do nothing.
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
