/*
 * Shows a grid of six advice topics with a native ad, and opens the chosen topic in
 * T_Advice_ShowContent after an interstitial ad closes. AdviceAdapter receives the parallel
 * imageIds and titles arrays. A tap stores the topic number in the static
 * T_Advice_ShowContent.adviceIndex and then requests the interstitial, whose onAdClosed callback
 * starts the content screen. A resume ad is requested on every onResume.
 */
package com.quarotia.livevideocall.randomchat.videocall.AppContent.Advice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.quarotia.livevideocall.randomchat.videocall.R;
import com.pesonal.adsdk.AdManager;

public class T_AdviceActivity extends Activity {
    GridView gridView;

    // Define an array for images and text
    int[] imageIds = {
            R.drawable.adv_b_1,
            R.drawable.adv_b_2,
            R.drawable.adv_b_3,
            R.drawable.adv_b_4,
            R.drawable.adv_b_5,
            R.drawable.adv_b_6
    };

    /**
     * Must stay parallel to imageIds: entry i labels image i, and grid position i is sent as topic
     * i + 1. Changing one array without the other, or without the topic chain in
     * T_Advice_ShowContent, pairs labels with the wrong content.
     */
    String[] titles = {"Finding Right Love",
            "Making Good Friends",
            "Building a Healthy Relationship",
            " Loneliness and Shyness",
            "Breakup and Divorce",
            "Online Good Friends"

    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set activity fullscreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.t_activity_advice);

        // Both listener callbacks are empty, so the screen looks the same whether the native ad
        // loads or fails.
        AdManager.getInstance(T_AdviceActivity.this).showNativeAd(this,findViewById(R.id.native_ad_container), new AdManager.NativeAdListener(){
            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdLoaded() {

            }
        });
        ImageView ic_back = findViewById(R.id.ic_back);
        ic_back.setOnClickListener(new BackClickListener());

        gridView = findViewById(R.id.gridview);
        AdviceAdapter imageAdapter = new AdviceAdapter(this, imageIds, titles);
        gridView.setAdapter(imageAdapter);

        // set gridOnItemClickListener on gridview
        gridView.setOnItemClickListener(new GridItemClickListener());
    }

    // grid OnItemClickListener class
    class GridItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Grid positions start at 0 while T_Advice_ShowContent matches 1 to 6, so position 0
            // becomes index 1.
            // The topic travels in a static field rather than the Intent, so it must be set before
            // the activity starts.
            T_Advice_ShowContent.adviceIndex = position + 1;
            // The content screen is started only inside onAdClosed, so opening a topic waits until
            // the ad manager invokes that callback.
            AdManager.getInstance(T_AdviceActivity.this).showInterstitialAd(T_AdviceActivity.this, new AdManager.InterstitialAdListener() {


                @Override
                public void onAdClosed() {
                    startActivity(new Intent(T_AdviceActivity.this, T_Advice_ShowContent.class));
                }
            });

        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the content screen, and not only on
        // first launch.
        AdManager.getInstance(T_AdviceActivity.this).showResumeAd(this, new AdManager.ResumeAdListener(){

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdFailed() {

            }
        });

    }
}
