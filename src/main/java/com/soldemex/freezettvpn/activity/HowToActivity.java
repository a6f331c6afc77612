/*
 * Shows a help screen whose back icon returns to the previous screen. Its three icons each call
 * the matching share method on Helper, using the tapped view's id to decide which one.
 */
package com.soldemex.freezettvpn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldemex.freezettvpn.Helper.Helper;
import com.soldemex.freezettvpn.R;

public class HowToActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Used as the Activity passed to Helper and as the target of the back action. Both handlers
     * return early when it is null.
     */
    private Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.setSystemBarColor(this, R.color.white);
        Helper.setSystemBarLight(this);
        setContentView(R.layout.activity_how_to);

        ImageView back = findViewById(R.id.back);
        ImageView whatsapp = findViewById(R.id.whataspp);
        ImageView facebook = findViewById(R.id.facebook);
        ImageView twitter = findViewById(R.id.twitter);

        whatsapp.setOnClickListener(this);
        facebook.setOnClickListener(this);
        twitter.setOnClickListener(this);

        back.setOnClickListener(v -> {
            if (activity != null) {
                activity.onBackPressed();
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (activity == null) {
            return;
        }

        if (v.getId() == R.id.whataspp) {
            Helper.shareOnWhatsapp(activity);
        } else if (v.getId() == R.id.facebook) {
            Helper.shareOnFacebook(activity);
        } else if (v.getId() == R.id.twitter) {
            Helper.shareOnTwitter(activity);
        }
    }
}
