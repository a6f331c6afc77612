/*
 * RecyclerView adapter that shows FreeNumbers rows with the number, the country name and its flag.
 * Each row has two actions. The SMS button starts SmsActivity with the row's id, country name and
 * number. The copy button notifies ManageButtonClicks, copies the number, shows a snackbar and
 * then calls the interstitial loader with the activity.
 */
package com.soldemex.freezettvpn.Models.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldemex.freezettvpn.GetCountryFlag;
import com.soldemex.freezettvpn.Helper.Helper;
import com.soldemex.freezettvpn.Interfaces.AdapterClickEvent;
import com.soldemex.freezettvpn.Interfaces.ManageButtonClicks;
import com.soldemex.freezettvpn.Models.FreeNumbers;
import com.soldemex.freezettvpn.R;
import com.soldemex.freezettvpn.activity.SmsActivity;
import com.soldemex.freezettvpn.hkstudio.interstitalAds_hk;

import java.util.List;

public class NumbersAdapter extends RecyclerView.Adapter<NumbersAdapter.ImageViewHolder> {

    /**
     * This must be an Activity. It starts SmsActivity, and Helper.showSnackBar casts it to
     * Activity.
     */
    private final Activity mContext;
    /**
     * The caller's list is kept by reference and read on every bind, so callers that change it
     * must notify the adapter.
     */
    private final List<FreeNumbers> freeNumbersList;
    private final AdapterClickEvent eventListener;
    ManageButtonClicks manageButtonClicks;

    public NumbersAdapter(ManageButtonClicks manageButtonClicks, Activity context, List<FreeNumbers> freeNumbers, AdapterClickEvent eventListener) {
        mContext = context;
        freeNumbersList = freeNumbers;
        this.eventListener = eventListener;
        this.manageButtonClicks=manageButtonClicks;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_number, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        FreeNumbers freeNumbers = freeNumbersList.get(position);

        // A null field skips the setText call, so a recycled row can keep text from the item it
        // showed before.
        if (freeNumbers.getNumber() != null) {
            holder.number.setText(freeNumbers.getNumber());
        }

        if (freeNumbers.getCountry_name() != null) {
            holder.country.setText(freeNumbers.getCountry_name());
            // The flag is set only when a country name exists, using the resource ID that
            // GetCountryFlag returns for that name.
            holder.country_flag.setImageResource(GetCountryFlag.get(freeNumbers.getCountry_name()));
        }

        // The listeners are replaced on every bind and capture this position's item, so a recycled
        // row acts on its current number.
        holder.checkSmsGoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent go_sms = new Intent(mContext, SmsActivity.class);
                // SmsActivity reads these three extras under the keys "id", "country_name" and
                // "number".
                go_sms.putExtra("id",freeNumbers.getId());
                go_sms.putExtra("country_name",freeNumbers.getCountry_name());
                go_sms.putExtra("number",freeNumbers.getNumber());
                mContext.startActivity(go_sms);
            }
        });

        holder.copyNumberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Order matters: the callback runs first, then the copy, then the snackbar,
                    // then interstitalAds_hk.load_show_interstitalad.
                    manageButtonClicks.saveBtnClick();
                    Helper.copyTextToClipboard(mContext,freeNumbers.getNumber());
                    Helper.showSnackBar(mContext,mContext.getString(R.string.phone_number_copied));
                interstitalAds_hk.load_show_interstitalad(mContext);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return freeNumbersList.size();
    }

    /**
     * Holds the five row views, each looked up once when the row is inflated.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public TextView number;
        public TextView country;
        public ImageView country_flag;
        public ImageView copyNumberBtn;
        public TextView checkSmsGoBtn;

        public ImageViewHolder(View itemView) {
            super(itemView);

            number = itemView.findViewById(R.id.number);
            country = itemView.findViewById(R.id.country);
            country_flag = itemView.findViewById(R.id.country_flag);
            copyNumberBtn = itemView.findViewById(R.id.copyNumberBtn);
            checkSmsGoBtn = itemView.findViewById(R.id.checkSmsGoBtn);
        }
    }
}
