/*
 * Receives connectivity broadcasts and forwards each one to the activity it was built with: the
 * splash screens get onNetworkChange and the exit screen gets refreshApps.
 */
package com.quarotia.livevideocall.randomchat.videocall.SplashExit.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarotia.livevideocall.randomchat.videocall.SplashExit.activities.S_ExitActivity;
import com.quarotia.livevideocall.randomchat.videocall.SplashExit.activities.S_FirstSplashActivity;
import com.quarotia.livevideocall.randomchat.videocall.SplashExit.activities.S_SecondSplashActivity;

public class S_NetworkChangeReceiver extends BroadcastReceiver {
    Context context;

    /**
     * Leaves the stored context null, so every instanceof check fails and onReceive does nothing.
     */
    public S_NetworkChangeReceiver() {
    }

    public S_NetworkChangeReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Dispatch uses the context given at construction, not the one onReceive receives.
        if (this.context instanceof S_FirstSplashActivity) {
            ((S_FirstSplashActivity)this.context).onNetworkChange();
        } else if (this.context instanceof S_SecondSplashActivity) {
            ((S_SecondSplashActivity)this.context).onNetworkChange();
        }
        else if (this.context instanceof S_ExitActivity) {
            ((S_ExitActivity) this.context).refreshApps();
        }
    }

}
