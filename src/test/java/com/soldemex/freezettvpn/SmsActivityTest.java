/*
 * Robolectric tests drive SmsActivity for one virtual number against the file-backed VirtualSms,
 * steering it through the virtualsms.url system property. startSms launches the screen with the
 * id, country and number extras. messagesOf waits for the two rows of TWO_MESSAGES and then checks
 * that the progress bar is gone. The cases cover the shown number, flag and messages with copy and
 * back; a missing id; a server error that must keep the spinner and fetch again by itself; and
 * destroying the screen, which must stop that refetch. VirtualSms reads the property anew on each
 * fetch's own thread, so a test can change it mid-run.
 */
package com.soldemex.freezettvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldemex.freezettvpn.activity.SmsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SmsActivityTest extends AppTestBase {

    /**
     * Keys match the from, sms and time fields that VirtualSms reads with optString, so a missing
     * key would show as empty text rather than fail the parse.
     */
    private static final String TWO_MESSAGES = "[{\"from\":\"Verify\",\"sms\":\"Your code is 4821\",\"time\":\"1 min ago\"},"
            + "{\"from\":\"Shop\",\"sms\":\"Shop code 7741\",\"time\":\"5 min ago\"}]";

    private static ActivityController<SmsActivity> startSms(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmsActivity.class)
                .putExtra("id", id).putExtra("country_name", "Hong Kong").putExtra("number", "+852 5123 4567");
        // setup() takes the activity through create, start and resume to a visible window.
        return Robolectric.buildActivity(SmsActivity.class, intent).setup();
    }

    private static RecyclerView messagesOf(SmsActivity sms) throws Exception {
        RecyclerView list = sms.findViewById(R.id.recycler_view);
        // Requires exactly two bound rows on a visible list; only after that must the progress bar
        // be gone.
        waitUntil(() -> list.getChildCount() == 2 && list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sms.findViewById(R.id.progress_bar).getVisibility());
        return list;
    }

    @Test
    public void showsTheNumbersMessagesAndCopiesOne() throws Exception {
        write("sms/42.json", TWO_MESSAGES);
        SmsActivity sms = startSms("42").get();
        View header = sms.getWindow().getDecorView();
        assertEquals("+852 5123 4567", text(header, R.id.number));
        assertEquals("Hong Kong", text(header, R.id.country_name));
        ImageView flag = sms.findViewById(R.id.country_flag);
        // The flag must come from the flag_hk resource itself, not from just any drawable.
        assertEquals(R.drawable.flag_hk, shadowOf(flag.getDrawable()).getCreatedFromResId());

        RecyclerView list = messagesOf(sms);
        View first = list.getChildAt(0);
        assertEquals("Verify", text(first, R.id.from));
        assertEquals("Your code is 4821", text(first, R.id.sms));
        assertEquals("1 min ago", text(first, R.id.time));
        // Every Mobile Ads load here answers no fill, so the native ad container is expected to
        // stay empty.
        assertEquals(0, ((ViewGroup) sms.findViewById(R.id.native_ad_container)).getChildCount());

        // Clicking the second row's message text must copy that row's text, not the first row's.
        list.getChildAt(1).findViewById(R.id.sms).performClick();
        assertEquals("Shop code 7741", clipboard());

        sms.findViewById(R.id.back).performClick();
        assertTrue(sms.isFinishing());
    }

    @Test
    public void noIdIsAnInvalidId() throws Exception {
        SmsActivity sms = startSms(null).get();
        View error = sms.findViewById(R.id.error_layout);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(sms.getString(R.string.invalid_id), text(error, R.id.error_content));
    }

    @Test
    public void serverErrorKeepsTheSpinnerAndFetchesAgain() throws Exception {
        // Set before launch so the first fetch already fails: when nothing accepts on port 1 of
        // the loopback address, openStream throws an IOException, which VirtualSms reports as
        // SERVER_ERROR.
        System.setProperty("virtualsms.url", "http://127.0.0.1:1/");
        SmsActivity sms = startSms("42").get();
        SwipeRefreshLayout spinner = sms.findViewById(R.id.refresh_layout);
        View error = sms.findViewById(R.id.error_layout);
        waitUntil(spinner::isRefreshing);
        // idleUntil must give false: for as long as it waits, the spinner must neither stop nor
        // give way to the error layout.
        assertFalse(idleUntil(() -> !spinner.isRefreshing() || error.getVisibility() == View.VISIBLE));

        write("sms/42.json", TWO_MESSAGES);
        // The file is written before the URL switch because every fetch rereads the property. A
        // retry that ran between the two steps would otherwise get FileNotFoundException, which is
        // OBJECT_NOT_FOUND.
        System.setProperty("virtualsms.url", data.getRoot().toURI().toString());
        messagesOf(sms);
        waitUntil(() -> !spinner.isRefreshing());
    }

    @Test
    public void leavingStopsTheServerErrorRetry() throws Exception {
        System.setProperty("virtualsms.url", "http://127.0.0.1:1/");
        ActivityController<SmsActivity> screen = startSms("42");
        SwipeRefreshLayout spinner = screen.get().findViewById(R.id.refresh_layout);
        waitUntil(spinner::isRefreshing);
        // Destroying the screen is what must cancel the pending retry.
        screen.pause().stop().destroy();

        write("sms/42.json", TWO_MESSAGES);
        System.setProperty("virtualsms.url", data.getRoot().toURI().toString());
        RecyclerView list = screen.get().findViewById(R.id.recycler_view);
        // Even with good data and base URL, no adapter may appear, which shows that no fetch after
        // destroy filled the list.
        assertFalse(idleUntil(() -> list.getAdapter() != null));
    }
}
