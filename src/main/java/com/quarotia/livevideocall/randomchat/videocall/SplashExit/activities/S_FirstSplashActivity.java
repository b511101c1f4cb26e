/*
 * Shows the first splash layout and lets connectivity broadcasts decide the next step. While the
 * screen is resumed, a receiver calls onNetworkChange, which moves on to the second splash when a
 * network is connected and otherwise reveals the no-internet view.
 */
package com.quarotia.livevideocall.randomchat.videocall.SplashExit.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quarotia.livevideocall.randomchat.videocall.R;
import com.quarotia.livevideocall.randomchat.videocall.SplashExit.Receiver.S_NetworkChangeReceiver;

/**
 * The launcher. It waits for the connectivity broadcast: online opens S_SecondSplashActivity,
 * offline shows the no-internet view.
 */
public class S_FirstSplashActivity extends AppCompatActivity {
    private S_NetworkChangeReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_first_splash);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is made on every resume and unregistered in onPause, so the two calls
        // must stay paired. Connectivity broadcasts are sticky, so registering delivers the last
        // one at once and the check runs without waiting for a change.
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
        if (v1.AppUtils.isNetworkAvailable(this)) {
            startActivity(new Intent(this, S_SecondSplashActivity.class));
            // Finishing here keeps Back on the next screen from returning to the launcher.
            finish();
        } else {
            findViewById(R.id.no_internet).setVisibility(View.VISIBLE);
        }
    }
}
