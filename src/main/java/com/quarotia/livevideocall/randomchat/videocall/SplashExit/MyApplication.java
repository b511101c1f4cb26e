/*
 * Extends the ad SDK application so that its setup runs first, then configures OneSignal push
 * notifications. When the user opens a notification, the handler reads external_link from the
 * payload's additional data and opens it with ACTION_VIEW. When the link is empty, it relaunches
 * this app instead.
 */
package com.quarotia.livevideocall.randomchat.videocall.SplashExit;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.pesonal.adsdk.AdApplication;

import org.json.JSONObject;

public class MyApplication extends AdApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.Builder builder = OneSignal.startInit(MyApplication.this);

        builder.setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
            @Override
            public void notificationOpened(OSNotificationOpenResult result) {
                try {
                    Intent launchIntent = null;

                    // additionalData is turned into text and parsed again. A payload without
                    // external_link makes getString throw; the outer catch swallows this, so
                    // nothing is opened.
                    JSONObject data = new JSONObject(String.valueOf(result.notification.payload.additionalData));
                    String link = data.getString("external_link");
                    if (link == null || link.equals("")) {
                        PackageManager manager = MyApplication.this.getPackageManager();
                        launchIntent = manager.getLaunchIntentForPackage(getPackageName());
                    } else {
                        Uri uri = Uri.parse(link);
                        launchIntent = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK is needed because the activity is started from the application
                        // context rather than from an activity.
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    try {
                        startActivity(launchIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(MyApplication.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }

            }
        });
        // Notifications that arrive while the app is in the foreground are still shown in the
        // notification shade.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
    }

}
