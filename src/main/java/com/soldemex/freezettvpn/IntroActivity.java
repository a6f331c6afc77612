/*
 * Runs a four-page onboarding carousel on first launch, and on later launches forwards straight to
 * SplashActivity. The field count holds the current page, from 1 to 4. The next and back buttons,
 * and left and right swipes on intro_bg, all go through nextBtnClick and backButtonClick, which
 * read count, swap the image and texts, then step count. Finishing or skipping writes the "intro"
 * flag to the "save" preferences. A later launch that finds the flag first lets MyApplication1
 * show an app-open ad, then moves on. Every launch also makes sure a random user ID exists in the
 * "hkstudio" preferences.
 */
package com.soldemex.freezettvpn;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soldemex.freezettvpn.hkstudio.MyApplication1;

import java.util.Random;

public class IntroActivity extends AppCompatActivity {

    Animation myFadeInAnimation;
    private Button nextbtn, backbtn;
    private ImageView intro_image;
    private TextView texttitle, textdescription;
    private Button skipButton;
    private ConstraintLayout introLayout;
    Activity activity = IntroActivity.this;
    /**
     * Current page, 1 to 4. The click handlers read it before changing it, so it names the page on
     * screen.
     */
    int count = 1;
    LinearLayout intro_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        introLayout = findViewById(R.id.introLayoutiddd);
        // Runs before the intro check, so the user ID exists even on launches that leave at once
        // for the splash screen; MainActivity reads the same key.
        generateUserID();

        myFadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fadein);


        skipButton = findViewById(R.id.skipButton);
        backbtn = findViewById(R.id.backbtn);
        nextbtn = findViewById(R.id.nextbtn);

        intro_image = findViewById(R.id.intro_image);
        texttitle = findViewById(R.id.texttitle);
        textdescription = findViewById(R.id.textdeccription);



        intro_bg = findViewById(R.id.intro_bg);

        // Swipes mirror the buttons: a right swipe pages back and a left swipe pages forward; up
        // and down swipes do nothing.
        intro_bg.setOnTouchListener(new OnSwipeTouchListener(activity) {

            public void onSwipeRight() {

                backButtonClick();

            }

            public void onSwipeLeft() {

                nextBtnClick();

            }

            public void onSwipeBottom() {


            }

            public void onSwipeTop() {


            }
        });



        SharedPreferences sharedPreferences = getSharedPreferences("save", MODE_PRIVATE);

        // The presence of the key decides the path, not its value; introViewed only ever writes
        // true.
        if (sharedPreferences.contains("intro")) {

            Application application = getApplication();

            // Without the custom application class there is no ad step, so the app goes straight
            // on.
            if (!(application instanceof MyApplication1)) {
                startSplashActivity();
                return;
            }

            MyApplication1 myApplication1 = (MyApplication1) application;
            // The splash screen starts only from the completion callback, so an available ad is
            // shown first.
            myApplication1.showAdIfAvailable(
                    this,
                    new MyApplication1.OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {
                            startSplashActivity();
                        }
                    });

        } else {

            // The layout is made visible and the button listeners attached only on this first-run
            // path.
            introLayout.setVisibility(View.VISIBLE);

            nextbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextBtnClick();
                }
            });

            backbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backButtonClick();

                }
            });

            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skipping counts as having seen the intro, so the next launch takes the ad
                    // path instead.
                    introViewed();
                    startActivity(new Intent(activity, SplashActivity.class));
                    finish();

                }
            });
        }

    }

    /**
     * Finishing keeps the intro off the back stack, so pressing back in the splash screen does not
     * return here.
     */
    private void startSplashActivity() {
        startActivity(new Intent(activity, SplashActivity.class));
        finish();
    }

    private void generateUserID() {
        SharedPreferences sharedPreferences = getSharedPreferences("hkstudio", MODE_PRIVATE);

        if (!sharedPreferences.contains("user_id")) {
            // Random value from 0 to 99999998, stored as a string once and then kept across
            // launches.
            int id = new Random().nextInt(99999999);
            //save uid
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("user_id", String.valueOf(id));
            editor.apply();
        }
    }

    //back button Click Action
    private void backButtonClick() {


        // The branches test count before it changes at the end, so only one runs. For example,
        // count 3 shows page two's content and then drops to 2.
        if (count == 2) {
            intro_image.setImageDrawable(getDrawable(R.drawable.image1));
            texttitle.setText(getString(R.string.heading_one));
            textdescription.setText(getString(R.string.desc_one));
            intro_image.startAnimation(myFadeInAnimation);
            texttitle.startAnimation(myFadeInAnimation);
            textdescription.startAnimation(myFadeInAnimation);
        }

        if (count == 3) {
            intro_image.setImageDrawable(getDrawable(R.drawable.image2));
            texttitle.setText(getString(R.string.heading_two));
            textdescription.setText(getString(R.string.desc_two));
            intro_image.startAnimation(myFadeInAnimation);
            texttitle.startAnimation(myFadeInAnimation);
            textdescription.startAnimation(myFadeInAnimation);
        }

        if (count == 4) {
            intro_image.setImageDrawable(getDrawable(R.drawable.image3));
            texttitle.setText(getString(R.string.heading_three));
            textdescription.setText(getString(R.string.desc_three));
            intro_image.startAnimation(myFadeInAnimation);
            texttitle.startAnimation(myFadeInAnimation);
            textdescription.startAnimation(myFadeInAnimation);
        }

        // On the first page there is nowhere to go back to: the content is reset without animation
        // and count stays at 1, so it never falls below 1.
        if (count == 1) {
            intro_image.setImageDrawable(getDrawable(R.drawable.image1));
            texttitle.setText(getString(R.string.heading_one));
            textdescription.setText(getString(R.string.desc_one));
        } else {
            count--;
        }

    }

    //next button Click Action
    private void nextBtnClick() {


        // Same pattern as going back: count 1 loads page two and becomes 2, and count 3 loads page
        // four and becomes 4.
        if (count == 1) {
            intro_image.setImageDrawable(getDrawable(R.drawable.image2));
            texttitle.setText(getString(R.string.heading_two));
            textdescription.setText(getString(R.string.desc_two));
            intro_image.startAnimation(myFadeInAnimation);
            texttitle.startAnimation(myFadeInAnimation);
            textdescription.startAnimation(myFadeInAnimation);
        }

        if (count == 2) {
            intro_image.setImageDrawable(getDrawable(R.drawable.image3));
            texttitle.setText(getString(R.string.heading_three));
            textdescription.setText(getString(R.string.desc_three));
            intro_image.startAnimation(myFadeInAnimation);
            texttitle.startAnimation(myFadeInAnimation);
            textdescription.startAnimation(myFadeInAnimation);
        }

        if (count == 3) {
            intro_image.setImageDrawable(getDrawable(R.drawable.image4));
            texttitle.setText(getString(R.string.heading_fourth));
            textdescription.setText(getString(R.string.desc_fourth));
            intro_image.startAnimation(myFadeInAnimation);
            texttitle.startAnimation(myFadeInAnimation);
            textdescription.startAnimation(myFadeInAnimation);
        }


        // A forward step from the last page ends the intro instead of raising count past 4.
        if (count == 4) {

            introViewed();

            startActivity(new Intent(activity, SplashActivity.class));
            finish();

        } else {
            count++;
        }
    }

    //intro view false to true
    private void introViewed() {
        // Writes to the same "save" file and "intro" key that onCreate checks; apply stores the
        // value asynchronously.
        SharedPreferences sharedPreferences = this.getSharedPreferences(
                "save", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("intro", true);
        editor.apply();
    }
}
