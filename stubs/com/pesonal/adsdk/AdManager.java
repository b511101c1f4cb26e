/*
 * Stand-in for the ad SDK's ad manager (com.pesonal.adsdk). There is no ad server here, so it
 * shows no ads: native and banner requests fail, an interstitial closes at once and a resume ad
 * fails. The more-apps link stays null and the app list empty unless a test fills them.
 */
package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

public class AdManager {
    private static AdManager instance;
    private final Context context;

    /** The link that the exit screen's "More Apps" opens. */
    public String moreAppsLink;
    private final ArrayList<AppModel> appList = new ArrayList<>();

    private AdManager(Context context) {
        this.context = context;
    }

    /** One manager for each application. */
    public static AdManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new AdManager(application);
        }
        return instance;
    }

    public void showNativeAd(Activity activity, ViewGroup container, NativeAdListener listener) {
        listener.onAdFailed();
    }

    public void showNativeBannerAd(Activity activity, ViewGroup container, NativeAdListener listener) {
        listener.onAdFailed();
    }

    public void showInterstitialAd(Activity activity, InterstitialAdListener listener) {
        listener.onAdClosed();
    }

    public void showResumeAd(Activity activity, ResumeAdListener listener) {
        listener.onAdFailed();
    }

    /** The more-apps list. */
    public ArrayList<AppModel> getAppList() {
        return appList;
    }

    public interface NativeAdListener {
        void onAdFailed();

        void onAdLoaded();
    }

    public interface InterstitialAdListener {
        void onAdClosed();
    }

    public interface ResumeAdListener {
        void onAdShown();

        void onAdFailed();
    }
}
