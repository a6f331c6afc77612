/*
 * Hosts HomeFragment and, while starting, runs three independent jobs. checkNewAppNotice reads a
 * promotion from the "hkstudio" preferences and shows it in a dialog once per promotion ID. rtu
 * posts the stored user ID to the backend with Volley. Two consent-info requests go to Google's
 * User Messaging Platform; only the second loads and shows the consent form, and only when one is
 * available. The request queue built by rtu is kept in a field so onDestroy can stop it. The user
 * ID shares its preference file and key with IntroActivity.
 */
package com.soldemex.freezettvpn;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.soldemex.freezettvpn.Fragments.HomeFragment;
import com.soldemex.freezettvpn.Helper.Helper;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Last consent form loaded; loadForm overwrites it on each load.
     */
    private ConsentForm consentForm;
    /**
     * Assigned by each of the two requests in onCreate; the callbacks read it whenever they run.
     */
    private ConsentInformation consentInformation;
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * ID of the last promotion already shown; "0" until read from preferences.
     */
    private String added_id = "0";
    private Activity activity = MainActivity.this;
    /**
     * Set by rtu during onCreate, so it exists by the time onDestroy stops it.
     */
    private RequestQueue rQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Helper.setSystemBarColor(this, R.color.white);
        Helper.setSystemBarLight(this);

        setContentView(R.layout.activity_main);

        // Uses replace, so on recreation the new HomeFragment takes the place of any restored one
        // in fragment_container instead of stacking on top of it.
        addFragment(new HomeFragment());

        checkNewAppNotice();

        rtu();

        // These debug settings make the listed test device appear to be in the EEA; they go only
        // to the first request, whose callbacks do nothing.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("FDEDF6FDD727E84A10E3857A63BF6DED")
                .build();
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setConsentDebugSettings(debugSettings)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });



        //for ump sdk *********************
        ConsentRequestParameters params2 = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();


        // Second update with normal parameters; only its success path goes on to load the form,
        // and only when the platform reports one available.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params2,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadForm();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });

    }


    /**
     * Loads the consent form and shows it only while the status is REQUIRED. After each dismissal
     * it loads again, so the cycle repeats until the status is no longer REQUIRED. A load failure
     * ends it silently.
     */
    public void loadForm() {
        UserMessagingPlatform.loadConsentForm(
                this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        MainActivity.this.consentForm = consentForm;
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(
                                    MainActivity.this,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                                // App can start requesting ads.
                                            }

                                            // Handle dismissal by reloading form.
                                            loadForm();
                                        }
                                    }
                            );
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                    }
                });
    }









    /**
     * Shows a promotion dialog built from values in the "hkstudio" preferences. It appears only
     * when "show_app_download_notice" is "yes" and the stored "id" differs from "added_id". It
     * then records id as added_id, so each promotion ID appears once. For example, id "7" with
     * added_id "3" shows the dialog and saves "7"; the next launch finds them equal and skips it.
     * With neither key set both read as "0", so nothing shows.
     */
    private void checkNewAppNotice() {
        Log.i("NewAppNotice", "checkNewAppNotice");

        SharedPreferences sharedPreferences = getSharedPreferences("hkstudio", MODE_PRIVATE);

        if (sharedPreferences.contains("show_app_download_notice")) {
            String show = sharedPreferences.getString("show_app_download_notice", "no");
            if (show.equals("yes")) {

                if (sharedPreferences.contains("added_id")) {
                    added_id = sharedPreferences.getString("added_id", "0");
                }

                String id = sharedPreferences.getString("id", "0");
                if (!id.equals(added_id)) {
                    final Dialog dialog_appInstall = new Dialog(activity);
                    // The back key and outside taps cannot close the dialog; only the close icon
                    // dismisses it, and the "cancelable" preference can hide that icon.
                    dialog_appInstall.setCancelable(false);
                    View addInstall = activity.getLayoutInflater().inflate(R.layout.view_app_install_notice, null);
                    dialog_appInstall.setContentView(addInstall);
                    dialog_appInstall.show();
                    dialog_appInstall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    ImageView iv_install_close = addInstall.findViewById(R.id.__iv_install_close);
                    TextView tv_app_title = addInstall.findViewById(R.id.__tv_app_title);
                    TextView tv_app_details = addInstall.findViewById(R.id.__tv_app_message);
                    ImageView iv_app_image = addInstall.findViewById(R.id.__iv_app_image);
                    Button bt_app_install = addInstall.findViewById(R.id.__bt_app_install);

                    /*
                     * Save added id
                     * */
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Saved before the user acts, so the notice counts as seen even if the app is
                    // closed while it is open.
                    String added = sharedPreferences.getString("id", "0");
                    editor.putString("added_id", added);
                    editor.apply();

                    // Any value other than "no", including a missing key, keeps the close icon
                    // visible.
                    String cancel = sharedPreferences.getString("cancelable", "yes");
                    if (cancel.equals("no")) {
                        //hide
                        iv_install_close.setVisibility(View.GONE);
                    } else {
                        //show
                        iv_install_close.setVisibility(View.VISIBLE);
                    }


                    // "NULL" is the literal text shown when a key is absent.
                    String app_title = sharedPreferences.getString("app_title", "NULL");
                    String app_details = sharedPreferences.getString("app_details", "NULL");
                    String img_url = sharedPreferences.getString("image_url", "NULL");

                    tv_app_title.setText(app_title);
                    tv_app_details.setText(app_details);

                    // If loading fails, the image view shows the erroe drawable; the callback
                    // itself does nothing.
                    Picasso.get().load(img_url).error(R.drawable.erroe).into(iv_app_image, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                        }
                    });

                    iv_install_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog_appInstall.dismiss();
                        }
                    });

                    bt_app_install.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Read at tap time, so it uses whatever value is stored then; it is
                            // appended as the package ID of a store link.
                            String packageId = sharedPreferences.getString("action_open_url", "NULL");
                            // Tries the Play Store app scheme first. If no app handles it, the
                            // ActivityNotFoundException leads to the web page for the same
                            // package.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + packageId)));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)));

                            }
                        }
                    });


                    dialog_appInstall.create();
                    dialog_appInstall.show();
                }
            }
        }
    }

    private void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    /**
     * Sends one POST with the user ID as form parameters. The queue's cache is cleared before the
     * request is added. A JSON parse error in the reply is only printed, and network errors are
     * ignored.
     */
    private void rtu() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://vpnbackend.example/api/main/rtu.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject jObj = new JSONObject(response);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The same fixed value is sent on every call.
                params.put("android_api", "55555");
                // Called when Volley builds the request body, so a missing ID is created and saved
                // at that point.
                params.put("android_id", getuserId());
                return params;
            }
        };

        rQueue = Volley.newRequestQueue(activity);
        rQueue.getCache().clear();
        rQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // rQueue is always set here because rtu runs in onCreate; stopping it halts dispatch of
        // any requests still queued.
        rQueue.stop();
    }

    /**
     * Returns the stored ID. If none exists, it creates one from 0 to 99999998 and saves it under
     * the key IntroActivity uses, so both screens report the same ID.
     */
    private String getuserId() {
        SharedPreferences sharedPreferences = getSharedPreferences("hkstudio", MODE_PRIVATE);
        String uid;
        if (sharedPreferences.contains("user_id")) {
            uid = sharedPreferences.getString("user_id", "null");
        } else {
            int id = new Random().nextInt(99999999);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("user_id", String.valueOf(id));
            editor.apply();

            uid = String.valueOf(id);
        }
        return uid;
    }
}
