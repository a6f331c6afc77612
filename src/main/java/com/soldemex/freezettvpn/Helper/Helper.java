/*
 * Static UI helpers shared by the screens: status bar tinting, snackbars, clipboard copy, sharing
 * the app's store link through intents, and one progress dialog. The dialog is the only shared
 * state: showProgressDialog stores it in a static field that hideProgressDialog later reads, so a
 * hide only acts after a show. Most helpers catch any exception and print its stack trace, so
 * callers never see the failure.
 */
package com.soldemex.freezettvpn.Helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.soldemex.freezettvpn.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

public class Helper {

    /**
     * One dialog for the whole app. Each show call replaces this reference, so a hide reaches only
     * the most recently shown dialog, and the reference is kept after cancelling.
     */
    private static Dialog progress_dialog=null;

    /**
     * color is a color resource ID resolved through the activity's resources, not an ARGB value.
     * Below API 21 the method does nothing.
     */
    public static void setSystemBarColor(Activity act, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = act.getWindow();
            // The window must draw its own system bar background for setStatusBarColor to take
            // effect. Clearing the translucent flag stops it overriding that color.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(act.getResources().getColor(color));
        }
    }

    public static void setSystemBarLight(Activity act) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View view = act.findViewById(android.R.id.content);
            // The new flag is ORed into the current flags so the other system UI settings stay as
            // they are. It asks for dark status icons on a light bar and applies only from API 23.
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void showSnackBar(Context context,String message){
        try{
            // The context must be an Activity. Any other context fails the cast, the exception is
            // caught, and no snackbar appears.
            Snackbar.make(((Activity)(context)).findViewById(android.R.id.content),message, Snackbar.LENGTH_LONG).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void copyTextToClipboard(Context context,String text){
        try{
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is stored as plain text under the label "text". It replaces whatever the
            // clipboard held before.
            ClipData clip = ClipData.newPlainText("text", text);
            clipboard.setPrimaryClip(clip);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void shareOnTwitter(Activity activity){
        try{
            // The store link is built from this app's package name. If no app can open the URL,
            // the exception is caught and printed.
            String link = "https://play.google.com/store/apps/details?id="+activity.getPackageName();
            String tweetUrl = "https://www.twitter.com/intent/tweet?url=" + link + "&text=Receive temporary otp online for free";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl));
            activity.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void shareOnFacebook(Activity activity){
        try{
            String link = "https://play.google.com/store/apps/details?id="+activity.getPackageName();
            String facebookUrl = "https://www.facebook.com/sharer/sharer.php?u=" + link;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
            activity.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void shareOnWhatsapp(Activity activity){
        String link = "https://play.google.com/store/apps/details?id="+activity.getPackageName();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Limiting the intent to one package means startActivity throws ActivityNotFoundException
        // when that app is missing, which triggers the store-page fallback below. Only that
        // exception type is caught here.
        share.setPackage("com.whatsapp");
        share.putExtra(Intent.EXTRA_TEXT, link);

        try {
            activity.startActivity(share);
        } catch (ActivityNotFoundException ex) {
            // WhatsApp is not installed: open its store page instead
            Intent intentShare = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.whatsapp"));
            activity.startActivity(intentShare);
        }
    }

    public static void showProgressDialog(Activity ctx, String msg, boolean cancelable) {
        // A new dialog is built on every call. cancelable decides whether back and outside touches
        // close it.
        progress_dialog = new Dialog(ctx);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A transparent window background lets the layout's own background show without a
            // default frame around it.
            Objects.requireNonNull(progress_dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Android requires window features to be requested before setContentView.
        progress_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress_dialog.setContentView(R.layout.progress_dialog);
        progress_dialog.setCancelable(cancelable);


        TextView msgView = progress_dialog.findViewById(R.id.msg);
        // A null or empty msg leaves the layout's default text in place.
        if (msg != null && !msg.equals(""))
            msgView.setText(msg);

        // The current window attributes are copied and then set to wrap content. They are applied
        // only after show(), once the window exists.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Objects.requireNonNull(progress_dialog.getWindow()).getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Showing a dialog on a finishing activity would fail to attach its window, so that case
        // is skipped.
        if (!progress_dialog.isShowing() && !ctx.isFinishing()) {
            progress_dialog.show();
            progress_dialog.getWindow().setAttributes(layoutParams);
        }

    }

    public static void hideProgressDialog(Activity activity)
    {
        // A null activity is ignored. The activity is used only to check that it is not finishing.
        if(activity == null)
            return;

        if (progress_dialog != null && progress_dialog.isShowing() && !activity.isFinishing()) {
            progress_dialog.cancel();
        }
    }

}
