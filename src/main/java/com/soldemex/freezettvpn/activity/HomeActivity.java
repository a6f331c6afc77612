/*
 * Shows a list of numbers fetched through VirtualSms.getNumbers, with pull-to-refresh, a drawer
 * menu of store, share, policy and exit links, and a one-time promotional dialog driven by
 * SharedPreferences. onCreate wires the views, checks the notice, fires the rtu POST through
 * Volley and schedules the first fetch 2000 ms later. Fetch results come back through
 * ResultCallbacks, and all view work is pushed onto the UI thread. The recycleViewLoaded flag ties
 * the list layout to the fetch logic. A completed layout sets it, each manual refresh clears it,
 * and a SERVER_ERROR keeps retrying only while it is false.
 */
package com.soldemex.freezettvpn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.awsmapi.Numbers;
import com.awsmapi.ResultCallbacks;
import com.awsmapi.VirtualSms;
import com.facebook.ads.NativeBannerAd;
import com.soldemex.freezettvpn.Helper.Helper;
import com.soldemex.freezettvpn.Interfaces.ManageButtonClicks;
import com.soldemex.freezettvpn.Models.Adapters.NumbersAdapter;
import com.soldemex.freezettvpn.Models.FreeNumbers;
import com.soldemex.freezettvpn.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity  implements SwipeRefreshLayout.OnRefreshListener, ManageButtonClicks {

    private Activity activity = this;
    private boolean serverLoaded = false;
    /**
     * Compared against the stored "id" in checkNewAppNotice. It stays "0" unless "added_id" was
     * saved on an earlier launch.
     */
    private String added_id = "0";

    /**
     * Only read in saveBtnClick, which skips the show while this is null.
     */
    private InterstitialAd mInterstitialAd;
    private NativeBannerAd nativeBannerAd;

    private DrawerLayout drawerLayout;
    private NavigationView navView;

    private SwipeRefreshLayout refresh_layout;
    private RecyclerView recycler_view;
    private LinearLayout error_layout;
    private TextView error_content;
    private Button refreshButton;
    private NumbersAdapter numbersAdapter;
    private List<FreeNumbers> freeNumbersList;
    private RequestQueue rQueue;
    /**
     * Becomes true on the UI thread after the list finishes a layout pass, and goes back to false
     * on every manual refresh. While it is false, a SERVER_ERROR response schedules another fetch.
     */
    private boolean recycleViewLoaded = false;
    /**
     * Handed to each NumbersAdapter so the adapter's button callback reaches saveBtnClick on this
     * activity.
     */
    ManageButtonClicks manageButtonClicks = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.setSystemBarColor(this, R.color.white);
        Helper.setSystemBarLight(this);

        setContentView(R.layout.activity_test);


        navView = findViewById(R.id.NavViewId);
        drawerLayout = findViewById(R.id.DrawerLayout);

        findViewById(R.id.__iv_open_drawer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerToggle();
            }
        });

        // Runs before the list views are looked up, so a pending notice dialog can appear over the
        // screen while it is still loading.
        checkNewAppNotice();


        // rtu
        rtu();

        // set drawer navigation actions
        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                if (item.getItemId() == R.id.drawer_check_update) {
                    final String appPackageName = getApplicationContext().getPackageName();
                    Uri uri = Uri.parse("market://details?id=" + appPackageName);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }

                if (item.getItemId() == R.id.drawer_rate_app) {
                    final String appPackageName = getApplicationContext().getPackageName();
                    Uri uri = Uri.parse("market://details?id=" + appPackageName);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }

                if (item.getItemId() == R.id.drawer_policy) {
                    Uri uri = Uri.parse(getString(R.string.policy_url)); // missing 'http://' will cause crashed
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }

                if (item.getItemId() == R.id.drawer_terms) {
                    Uri uri = Uri.parse(getString(R.string.terms_url)); // missing 'http://' will cause crashed
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }

                // drawer_share_app
                if (item.getItemId() == R.id.drawer_share_app) {
                    // Share the Play Store link of the app
                    String appPackageName = getApplicationContext().getPackageName();

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // The leading space is part of the text shared.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, " https://play.google.com/store/apps/details?id="+appPackageName);
                    startActivity(sendIntent);
                }

                //  drawer_exit_app
                if (item.getItemId() == R.id.drawer_exit_app) {
                    finish();
                }


                // Runs after every branch, so the drawer closes once any item has been handled.
                // Returning false leaves the item unhighlighted.
                drawerToggle(); // toggle drawer
                return false;
            }
        });


        refresh_layout = findViewById(R.id.refresh_layout);
        recycler_view = findViewById(R.id.recycler_view);
        error_layout = findViewById(R.id.error_layout);
        error_content = findViewById(R.id.error_content);
        refreshButton = findViewById(R.id.refreshButtoniddd);
        ImageView how_to = findViewById(R.id.how_to);

        // The spinner shows during the 2000 ms wait before the first fetch. The 1000 ms ticks do
        // nothing.
        refresh_layout.setRefreshing(true);
        CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {}
            @Override
            public void onFinish() {
                this.cancel();
                // Skips the fetch if the activity was destroyed during the delay, because the
                // callback would otherwise touch dead views.
                if (isDestroyed()) return;
                getFreeNumbers();
            }
        };
        countDownTimer.start();


        // onclick
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh_layout.setRefreshing(true);
                // Clearing the flag lets a SERVER_ERROR answer retry instead of keeping the old
                // list.
                recycleViewLoaded = false;
                getFreeNumbers();
            }
        });


        // refresh layout..
        refresh_layout.setColorSchemeResources(R.color.purple_200,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        refresh_layout.setOnRefreshListener(this);



        // Created after the timer starts, which still works because the timer's onFinish can only
        // run after onCreate has returned on the main thread.
        freeNumbersList = new ArrayList<>();




        // How to
        how_to.setOnClickListener(v -> startActivity(new Intent(activity, HowToActivity.class)));


    }



    /**
     * Asks VirtualSms for numbers and rebuilds freeNumbersList from the result. It either shows
     * the list or routes to showErrorContent with a message chosen from the failure code.
     */
    private void getFreeNumbers() {
        VirtualSms.getNumbers(new ResultCallbacks() {
            @Override
            public void onResults(List<Numbers> numbersList) {

                Log.i("Server Hk : ", "-2");

                activity.runOnUiThread(() -> {
                    refresh_layout.setRefreshing(false);
                    // Clearing first means a refresh replaces the old entries instead of adding to
                    // them.
                    freeNumbersList.clear();
                    serverLoaded = true;

                    if (numbersList.size() > 0) {
                        for (Numbers numbers : numbersList) {

                            FreeNumbers freeNumbers = new FreeNumbers();
                            freeNumbers.setNumber(numbers.getNumber());
                            freeNumbers.setCountry_name(numbers.getCountry());
                            freeNumbers.setId(numbers.getId());

                            freeNumbersList.add(freeNumbers);
                            // Called once per added item, so each pass builds a fresh layout
                            // manager and adapter over the same list. numbersAdapter is therefore
                            // only non-null here once at least one number has been added.
                            addRecycleView();
                            Log.i("Server Hk : ", "-1");
                        }
                        // Reached only inside the size > 0 branch, where addRecycleView has
                        // already set numbersAdapter.
                        numbersAdapter.notifyDataSetChanged();


                        if (numbersAdapter.getItemCount() == 0) {
                            serverLoaded = true;
                            showErrorContent(getResources().getString(R.string.nothing_found));
                            Log.i("Server Hk : ", "1");
                        } else {
                            serverLoaded = true;
                            // Undoes an earlier showErrorContent, which hid the list and showed
                            // the error view.
                            if (error_layout.getVisibility() == View.VISIBLE) {
                                error_layout.setVisibility(View.GONE);
                            }
                            if (recycler_view.getVisibility() == View.GONE) {
                                recycler_view.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        serverLoaded = true;
                        showErrorContent(getString(R.string.nothing_found));
                        Log.i("Server Hk : ", "2");
                    }
                });

            }

            @Override
            public void onFailed(int i) {

                activity.runOnUiThread(() -> {
                    // Maps each known failure code to its own message. Any other code besides
                    // SERVER_ERROR gets the generic something_problem text.
                    if (i == VirtualSms.INITIALIZATION_FAILED) {
                        showErrorContent(getResources().getString(R.string.initialization_failed));
                        Log.i("Server Hk : ", "3");
                    } else if (i == VirtualSms.OBJECT_NOT_FOUND) {
                        showErrorContent(getResources().getString(R.string.nothing_found));
                        Log.i("Server Hk : ", "4");
                    } else if (i == VirtualSms.INVALID_ID) {
                        showErrorContent(getResources().getString(R.string.invalid_id));
                    } else if (i == VirtualSms.SERVER_ERROR) {
                        // This branch does not stop the spinner, so it keeps turning until the
                        // retry below decides what to do.
                        Log.i("Server Hk : ", "5");

                        // retry after a short delay until the list has been laid out
                        CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                this.cancel();
                                if (isDestroyed()) return;
                                // A laid-out list means an earlier load succeeded, so the spinner
                                // just stops and that list stays. Otherwise the fetch repeats
                                // every 2000 ms for as long as the screen lives and the server
                                // keeps answering with SERVER_ERROR.
                                if (recycleViewLoaded) {
                                    refresh_layout.setRefreshing(false);
                                } else {
                                    refresh_layout.setRefreshing(true);
                                    getFreeNumbers();
                                }
                            }
                        };
                        countDownTimer.start();

                    } else {
                        showErrorContent(getResources().getString(R.string.something_problem));
                        Log.i("Server Hk : ", "6");
                    }
                });
            }
        });
    }
    /**
     * Installs a LinearLayoutManager whose onLayoutCompleted sets recycleViewLoaded, then attaches
     * a new adapter over freeNumbersList.
     */
    private void addRecycleView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                // The thread only posts the flag update back to the UI thread, so the flag becomes
                // true on the main thread some time after the layout pass ends.
                Runnable loader = new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                recycleViewLoaded = true;
                            }
                        });
                    }
                };
                new Thread(loader).start();
            }
        });

        numbersAdapter = new NumbersAdapter(
                manageButtonClicks,
                activity, freeNumbersList,
                numbers -> {});
        recycler_view.setAdapter(numbersAdapter);
    }
    /**
     * Hides the list, shows the message and stops the refresh spinner.
     */
    private void showErrorContent(String errorContent) {
        refresh_layout.setRefreshing(false);
        // The list stays GONE until a later successful fetch makes it visible again.
        recycler_view.setVisibility(View.GONE);
        error_layout.setVisibility(View.VISIBLE);
        error_content.setText(errorContent);
    }
    /**
     * Same steps as the refresh button: spinner on, layout flag cleared, new fetch.
     */
    @Override
    public void onRefresh() {
        refresh_layout.setRefreshing(true);
        recycleViewLoaded = false;
        getFreeNumbers();
    }
    @Override
    public void saveBtnClick() {
        // When no interstitial is held, the click does nothing.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        }
    }


    private void drawerToggle() {
        // Looks the view up again if the field is still null, for example when a click comes in
        // before onCreate has assigned it.
        if (drawerLayout == null) {
            drawerLayout = findViewById(R.id.DrawerLayout);
        }
        if (drawerLayout.isDrawerVisible(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }


    // new_app_notice
    private void checkNewAppNotice() {
        Log.i("NewAppNotice","checkNewAppNotice");

        SharedPreferences sharedPreferences = getSharedPreferences("hkstudio", MODE_PRIVATE);
        if (sharedPreferences.contains("show_app_download_notice")) {
            if (sharedPreferences.getString("show_app_download_notice", "no").equals("yes")) {
                if (sharedPreferences.contains("added_id")) {
                    added_id = sharedPreferences.getString("added_id", "0");
                }

                if (!sharedPreferences.getString("id", "0").equals(added_id)) {

                    // if id is not match, then show the dialog

                    // custom dialog design
                    Dialog dialog_appInstall = new Dialog(activity);
                    // Back presses and outside taps cannot dismiss the dialog. The close button's
                    // dismiss is the only dismiss call here, so hiding that button (cancelable
                    // "no") keeps the dialog up.
                    dialog_appInstall.setCancelable(false);
                    View view = activity.getLayoutInflater().inflate(R.layout.view_app_install_notice, null);
                    dialog_appInstall.setContentView(view);
                    dialog_appInstall.show();
                    dialog_appInstall.getWindow().setBackgroundDrawable(new
                            ColorDrawable(Color.TRANSPARENT));
                    ImageView dialog_install_close = view.findViewById(R.id.__iv_install_close);
                    TextView dialog_title = view.findViewById(R.id.__tv_app_title);
                    TextView dialog_details = view.findViewById(R.id.__tv_app_message);
                    ImageView dialog_app_image = view.findViewById(R.id.__iv_app_image);
                    Button dialog_app_install = view.findViewById(R.id.__bt_app_install);


                    // Saving the id as soon as the dialog shows means it appears once per id,
                    // whether or not the user taps install.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("added_id", sharedPreferences.getString("id", "0"));
                    editor.apply();

                    if (sharedPreferences.getString("cancelable","yes").equals("no")) {
                        dialog_install_close.setVisibility(View.GONE);
                    } else {
                        dialog_install_close.setVisibility(View.VISIBLE);
                    }

                    dialog_title.setText(sharedPreferences.getString("app_title", "NULL"));
                    dialog_details.setText(sharedPreferences.getString("app_details", "NULL"));


                    // If loading fails or the key is missing, the error drawable is shown instead.
                    // The callbacks do nothing.
                    String imageUrl = sharedPreferences.getString("image_url", "NULL");
                    // load the image using the image url
                    Picasso.get()
                            .load(imageUrl)
                            .error(R.drawable.erroe)
                            .into(dialog_app_image, new Callback() {
                                @Override
                                public void onSuccess() {}
                                @Override
                                public void onError(Exception e) {}
                            });


                    // close button click
                    dialog_install_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog_appInstall.dismiss();
                        }
                    });

                    // install button click
                    dialog_app_install.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            String app_package_name = sharedPreferences.getString("action_open_url", "NULL");

                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + app_package_name)));
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + app_package_name)));
                            }

                        }
                    });

                    dialog_appInstall.create();
                    dialog_appInstall.show();
                    // custom dialog design
                }


            }
        }


    }


    /**
     * Sends a POST form with a fixed android_api value and the persistent user id from getuserId.
     * It also creates the rQueue that onDestroy stops.
     */
    private void rtu() {
        final String url_rtu = "https://sms-backend.example/api/main/rtu.php";
        final StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url_rtu, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A malformed body only prints the JSONException stack trace. Network errors reach
                // an empty listener and are dropped.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                final Map<String, String> params = new HashMap<>();

                // on below line adding a param with key.
                params.put("android_api", "55555");

                params.put("android_id", getuserId());

                return params;
            }
        };
        rQueue = Volley.newRequestQueue(activity);
        // The cache is cleared before the request is queued.
        rQueue.getCache().clear();
        rQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // rQueue is assigned in rtu during onCreate, so the queue exists here once onCreate has
        // got that far.
        rQueue.stop();
    }
    /**
     * Returns the stored "user_id", or creates one on first use and keeps it for later calls.
     */
    private String getuserId() {
        SharedPreferences sharedPreferences = getSharedPreferences("hkstudio", MODE_PRIVATE);
        if (sharedPreferences.contains("user_id")) {
            return sharedPreferences.getString("user_id", "null");
        } else {

            // generate new user id and save it to shared preferences
            Random rand = new Random();
            int max = 99999999;
            // nextInt(max) gives a value from 0 to 99999998. For example, 4213 is stored and
            // returned as "4213". apply writes in the background, but the value is returned right
            // away.
            int random_id = rand.nextInt(max);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("user_id", String.valueOf(random_id));
            editor.apply();

            return String.valueOf(random_id);
        }
    }

}
