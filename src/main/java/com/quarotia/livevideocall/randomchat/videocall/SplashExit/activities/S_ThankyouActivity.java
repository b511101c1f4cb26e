/*
 * Only shows the thank-you layout; the exit screen opens it on a cleared task, so no screen sits
 * beneath it.
 */
package com.quarotia.livevideocall.randomchat.videocall.SplashExit.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quarotia.livevideocall.randomchat.videocall.R;

/**
 * Thanks the user. The exit flow ends here.
 */
public class S_ThankyouActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_thankyou);
    }
}
