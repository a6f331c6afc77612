/*
 * RecyclerView adapter that shows Messages rows with the sender, the message text and the time.
 * Tapping the message text notifies CopyButtonClickDetect, copies that text to the clipboard and
 * shows a snackbar. Each bind re-attaches the listener so it captures the current row's message.
 */
package com.soldemex.freezettvpn.Models.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldemex.freezettvpn.Helper.Helper;
import com.soldemex.freezettvpn.Interfaces.CopyButtonClickDetect;
import com.soldemex.freezettvpn.Models.Messages;
import com.soldemex.freezettvpn.R;

import java.util.List;

public class SmsAdapter extends RecyclerView.Adapter<SmsAdapter.ImageViewHolder> {

    /**
     * The snackbar helper casts this to Activity, so a plain Context copies the text but shows no
     * snackbar.
     */
    private final Context mContext;
    private final List<Messages> messagesList;
    CopyButtonClickDetect copyButtonClickDetect;


    public SmsAdapter(CopyButtonClickDetect copyButtonClickDetect, Context context, List<Messages> messages) {
        mContext = context;
        messagesList = messages;
        this.copyButtonClickDetect = copyButtonClickDetect;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_sms, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        Messages message = messagesList.get(position);

        // Null fields are skipped, so a recycled row can keep the value it showed for an earlier
        // message.
        if (message.getSender()!=null){
            holder.from.setText(message.getSender());
        }

        if (message.getMessage()!=null){
            holder.sms.setText(message.getMessage());
        }

        if (message.getTime()!=null){
            holder.time.setText(message.getTime());
        }

        // Only the message text view takes clicks, not the sender or time views.
        holder.sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyButtonClickDetect.copyBtnClick();
                // The copy is made after the callback has run, and then the snackbar confirms it.
                Helper.copyTextToClipboard(mContext,message.getMessage());
                Helper.showSnackBar(mContext,mContext.getString(R.string.message_copied));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size. The list is held by reference, so changes need a
        // notify call.
        return messagesList.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public TextView from;
        public TextView sms;
        public TextView time;

        public ImageViewHolder(View itemView) {
            super(itemView);

            from = itemView.findViewById(R.id.from);
            sms = itemView.findViewById(R.id.sms);
            time = itemView.findViewById(R.id.time);
        }
    }
}
