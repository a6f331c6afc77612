/*
 * Shows the SMS messages received by one virtual number, fetched through VirtualSms with the id
 * passed in the launching Intent. onCreate fills the header from the Intent extras, starts the ad
 * helpers and schedules the first fetch two seconds later. Swipe-to-refresh and the refresh icon
 * call getMessages again. Results arrive on a callback and are posted to the UI thread, where they
 * replace the contents of messagesList, the one list the adapter reads. Failures show an error
 * panel, except a server error, which retries every two seconds until recycleViewLoaded, set by
 * the layout manager after a completed layout, stops it.
 */
package com.soldemex.freezettvpn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.awsmapi.Sms;
import com.awsmapi.SmsResultCallbacks;
import com.awsmapi.VirtualSms;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.soldemex.freezettvpn.GetCountryFlag;
import com.soldemex.freezettvpn.Helper.Helper;
import com.soldemex.freezettvpn.Interfaces.CopyButtonClickDetect;
import com.soldemex.freezettvpn.Models.Adapters.SmsAdapter;
import com.soldemex.freezettvpn.Models.Messages;
import com.soldemex.freezettvpn.R;
import com.soldemex.freezettvpn.hkstudio.interstitalAds_hk;
import com.soldemex.freezettvpn.hkstudio.nativeAds_hk;

import java.util.ArrayList;
import java.util.List;

public class SmsActivity extends AppCompatActivity implements CopyButtonClickDetect {
    /**
     * Id of the number whose messages are fetched. It is read from the "id" extra in onCreate and
     * passed unchanged to every VirtualSms.getSms call.
     */
    private String messageId;

    private TextView error_content;
    private LinearLayout error_layout;
    private ProgressBar progress_bar;
    private RecyclerView recycler_view;
    /**
     * Shared with the adapter by reference: each fetch clears and refills this same list, so the
     * adapter shows the new rows once notifyDataSetChanged runs.
     */
    private List<Messages> messagesList;
    private SmsAdapter smsAdapter;
    private Activity activity = this;
    /**
     * recycleViewLoaded becomes true after the list completes a layout and is reset to false by
     * the refresh icon. The server-error retry loop reads it to decide whether to stop.
     */
    private boolean serverLoaded = false, recycleViewLoaded = false;
    private SwipeRefreshLayout refresh_layout;
    CopyButtonClickDetect copyButtonClickDetect = SmsActivity.this;
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    /**
     * Counts refresh-icon clicks between interstitial requests. It cycles 0, 1, 2 and resets when
     * the third click hands off to the ad helper.
     */
    int refreshCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.setSystemBarColor(this, R.color.white);
        Helper.setSystemBarLight(this);
        setContentView(R.layout.activity_sms);

        refresh_layout =findViewById(R.id.refresh_layout);
        // Swipe-down refetches without the modal progress dialog. The layout's own spinner is
        // stopped again in the result or error paths.
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMessages(false);
            }
        });
        refresh_layout.setColorSchemeResources(
                R.color.purple_200,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);


        interstitalAds_hk.load_show_interstitalad(activity);
        new nativeAds_hk().load_show_native_medium(activity);


        ImageView country_flag = findViewById(R.id.country_flag);
        TextView number = findViewById(R.id.number);
        TextView country_name = findViewById(R.id.country_name);
        ImageView refresh = findViewById(R.id.refresh);

        messageId = getIntent().getStringExtra("id");
        String country = getIntent().getStringExtra("country_name");
        String numberStr = getIntent().getStringExtra("number");

        if(country != null) {
            country_name.setText(country);
            // GetCountryFlag.get returns the drawable resource id used for the flag of the given
            // country name.
            country_flag.setImageResource(GetCountryFlag.get(country));
        }
        if(numberStr != null) {
            number.setText(numberStr);
        }


        recycler_view = findViewById(R.id.recycler_view);
        error_layout = findViewById(R.id.error_layout);
        error_content = findViewById(R.id.error_content);
        progress_bar = findViewById(R.id.progress_bar);




        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(backButtonView -> activity.onBackPressed());

        messagesList = new ArrayList<>();

        // Delays the first fetch by 2000 ms. The 1000 ms tick does nothing; only onFinish matters.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                cancel();
                // The timer can fire after the user has left, and skipping the fetch then avoids
                // updating views of a destroyed activity.
                if(isDestroyed()) return;
                getMessages(false);
            }
        }.start();

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMessages(false);
                // Shows the pull-to-refresh spinner even though the fetch came from the icon.
                // Clearing recycleViewLoaded means a server error during this fetch keeps retrying
                // until the list lays out again.
                refresh_layout.setRefreshing(true);
                recycleViewLoaded = false;


                // Example: clicks at refreshCount 0 and 1 only increment it, and the third click,
                // at 2, calls the ad helper and resets to 0. The helper then applies its own
                // persisted adsCount gate, so an ad needs both counters to line up.
                if(refreshCount>=2) {
                    interstitalAds_hk.load_show_interstitalad(activity);
                    refreshCount = 0;
                }else {
                    refreshCount ++;
                }


            }
        });

    }



    /**
     * When progress is true, the request is wrapped in a blocking progress dialog that onResults
     * hides; every call in this class passes false. Each call starts a new request, so overlapping
     * refreshes each deliver their own callback.
     */
    private void getMessages(Boolean progress) {
        if(progress) Helper.showProgressDialog(activity, getString(R.string.refreshing),false);

        VirtualSms.getSms(messageId, new SmsResultCallbacks() {
            @Override
            public void onResults(List<Sms> smsList) {
                if(activity != null) {
                    // All list and view changes are posted with runOnUiThread, so they run on the
                    // main thread whichever thread delivers the callback.
                    activity.runOnUiThread(() -> {
                        serverLoaded = true;
                        // Clearing first makes each result replace the previous one rather than
                        // extend it.
                        messagesList.clear();
                        progress_bar.setVisibility(View.GONE);
                        refresh_layout.setRefreshing(false);

                        if(progress) Helper.hideProgressDialog(activity);

                        if(smsList.size() > 0) {
                            // Each Sms is copied into a Messages row carrying sender, text and
                            // time, in the order the list holds them.
                            for(Sms sms: smsList) {
                                Messages messages = new Messages();
                                messages.setSender(sms.getFrom());
                                messages.setMessage(sms.getSms());
                                messages.setTime(sms.getTime());
                                messagesList.add(messages);
                                addRecycleView();
                            }


                            // smsAdapter exists at this point because the non-empty list made the
                            // loop above call addRecycleView at least once, and that method
                            // creates it.
                            smsAdapter.notifyDataSetChanged();

                            // A non-empty adapter hides the error panel and reveals the list,
                            // changing each view only if it is in the opposite state.
                            if(smsAdapter.getItemCount() == 0) {
                                serverLoaded = true;
                                showErrorContent(getString(R.string.nothing_found));
                            }else {
                                serverLoaded = true;
                                if(error_layout.getVisibility() == View.VISIBLE) error_layout.setVisibility(View.GONE);
                                if(recycler_view.getVisibility() == View.GONE) recycler_view.setVisibility(View.VISIBLE);
                            }

                        }else {
                            // An empty but successful result shows the same nothing-found text as
                            // OBJECT_NOT_FOUND.
                            serverLoaded = true;
                            showErrorContent(getString(R.string.nothing_found));
                        }
                    });
                }
            }

            @Override
            public void onFailed(int errorType) {
                if(activity != null) {
                    activity.runOnUiThread(() -> {

                        // Each known error type shows its own string, and any unrecognised type
                        // shows the generic problem text.
                        if(errorType == VirtualSms.INITIALIZATION_FAILED) {
                            showErrorContent(getString(R.string.initialization_failed));
                        }else if(errorType == VirtualSms.OBJECT_NOT_FOUND) {
                            showErrorContent(getString(R.string.nothing_found));
                        }else if(errorType == VirtualSms.INVALID_ID) {
                            showErrorContent(getString(R.string.invalid_id));
                        }else if(errorType == VirtualSms.SERVER_ERROR) {
                            // Retry after a short delay until the list has been laid out
                            new CountDownTimer(2000, 1000) {
                                @Override
                                public void onTick(long l) {

                                }

                                @Override
                                public void onFinish() {
                                    cancel();
                                    if(isDestroyed()) return;
                                    // If a layout pass completed, the spinner just stops.
                                    // Otherwise the fetch repeats every 2 seconds for as long as
                                    // the screen lives and the server keeps failing.
                                    if(recycleViewLoaded) {
                                        refresh_layout.setRefreshing(false);
                                    }else {
                                        refresh_layout.setRefreshing(true);
                                        getMessages(false);
                                    }
                                }
                            }.start();
                        }else {
                            showErrorContent(getString(R.string.something_problem));
                        }
                    });
                }
            }
        });

    }

    /**
     * Installs a fresh LinearLayoutManager and a new SmsAdapter over messagesList each time it
     * runs, replacing the previous ones. The manager's onLayoutCompleted hook is what sets
     * recycleViewLoaded.
     */
    private void addRecycleView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                // The flag is set from a short-lived thread that posts back to the UI thread, so
                // it becomes true shortly after the layout, not during it.
                Runnable viewLoaded = new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                recycleViewLoaded = true;
                            }
                        });
                    }
                };
                new Thread(viewLoaded).start();
            }
        });
        // The activity passes itself as the copy-button listener, so copyBtnClick runs when the
        // adapter reports a copy.
        smsAdapter = new SmsAdapter(copyButtonClickDetect, activity, messagesList);
        recycler_view.setAdapter(smsAdapter);
    }

    /**
     * Shared end state for every error and empty case: the spinner stops, the list is hidden and
     * the message panel shows the given text.
     */
    private void showErrorContent(String content) {
        refresh_layout.setRefreshing(false);
        recycler_view.setVisibility(View.GONE);
        error_layout.setVisibility(View.VISIBLE);
        error_content.setText(content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void copyBtnClick() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        }
    }
}
