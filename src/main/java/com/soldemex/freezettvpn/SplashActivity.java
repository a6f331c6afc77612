/*
 * Once the splash layout is set, a two-second CountDownTimer starts. Only its finish matters,
 * because the one-second ticks do nothing. On finish it opens HomeActivity and ends itself, unless
 * the activity was already destroyed, so a user who left early is not sent on.
 */
package com.soldemex.freezettvpn;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.soldemex.freezettvpn.activity.HomeActivity;

/**
 * Shows the app's name for a moment, then opens HomeActivity.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                cancel();
                if (isDestroyed()) return;
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                // Finished so Back from the home screen does not return here.
                finish();
            }
        }.start();
    }
}
