/*
 * Holds the home layout and routes its two ways out to other screens without finishing itself. A
 * receiver registered only while the screen is resumed updates the offline notice on each
 * connectivity change.
 */
package com.quarotia.livevideocall.randomchat.videocall.SplashExit.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quarotia.livevideocall.randomchat.videocall.AppContent.T_StartActivity;
import com.quarotia.livevideocall.randomchat.videocall.R;
import com.quarotia.livevideocall.randomchat.videocall.SplashExit.Receiver.S_NetworkChangeReceiver;

/**
 * The home screen. Start opens T_StartActivity and Back opens S_ExitActivity. A connectivity
 * broadcast shows the offline notice without a network and hides it with one.
 */
public class S_SecondSplashActivity extends AppCompatActivity {
    private S_NetworkChangeReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_second_splash);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home screen stays on the back stack under the screen it opens.
                startActivity(new Intent(S_SecondSplashActivity.this, T_StartActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes this screen; it only opens the exit screen
        // on top of it.
        startActivity(new Intent(this, S_ExitActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // As in the launcher, registration in onResume pairs with unregistration in onPause. The
        // sticky connectivity broadcast sets the notice as soon as the screen resumes.
        networkReceiver = new S_NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    /**
     * Called by S_NetworkChangeReceiver on each connectivity broadcast while registered.
     */
    public void onNetworkChange() {
        // Unlike the launcher, this both shows and hides the notice, so it follows each change in
        // either direction.
        findViewById(R.id.no_internet).setVisibility(v1.AppUtils.isNetworkAvailable(this) ? View.GONE : View.VISIBLE);
    }
}
