package com.soldemex.freezettvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.google.android.material.navigation.NavigationView;
import com.soldemex.freezettvpn.activity.HomeActivity;
import com.soldemex.freezettvpn.activity.SmsActivity;
import com.soldemex.freezettvpn.hkstudio.adsCount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class HomeActivityTest extends AppTestBase {

    /**
     * The second entry's country has no flag of its own, so it checks the fallback to flag_us.
     */
    private static final String TWO_NUMBERS = "[{\"id\":\"11\",\"number\":\"+91 555 0101\",\"country\":\"India\"},"
            + "{\"id\":\"12\",\"number\":\"+1 555 0102\",\"country\":\"Atlantis\"}]";

    private HomeActivity startHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Returns only once both rows are laid out and the list is visible, so callers can read rows
     * at once.
     */
    private static RecyclerView listOf(HomeActivity home) throws Exception {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() == 2 && list.getVisibility() == View.VISIBLE);
        return list;
    }

    /**
     * Reads, through Robolectric's shadow, the resource id the image's drawable was created from,
     * which can be compared with R.drawable values.
     */
    private static int flagOf(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.country_flag)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Waits for the error layout and the expected message, then requires the list to be hidden, so
     * the list and the error never show together.
     */
    private static void showsError(HomeActivity home, int message) throws Exception {
        View error = home.findViewById(R.id.error_layout);
        waitUntil(() -> error.getVisibility() == View.VISIBLE
                && text(error, R.id.error_content).equals(home.getString(message)));
        assertEquals(View.GONE, home.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void listsTheNumbersAndTellsWhyNot() throws Exception {
        HomeActivity home = startHome();
        // No numbers.json exists yet, so the first fetch finds nothing and the empty message
        // shows.
        showsError(home, R.string.nothing_found);

        write("numbers.json", TWO_NUMBERS);
        home.findViewById(R.id.refreshButtoniddd).performClick();
        RecyclerView list = listOf(home);
        View first = list.getChildAt(0);
        assertEquals("+91 555 0101", text(first, R.id.number));
        assertEquals("India", text(first, R.id.country));
        assertEquals(R.drawable.flag_in, flagOf(first));
        assertEquals("Atlantis", text(list.getChildAt(1), R.id.country));
        assertEquals(R.drawable.flag_us, flagOf(list.getChildAt(1)));
        assertEquals(View.GONE, home.findViewById(R.id.error_layout).getVisibility());

        write("numbers.json", "[]");
        home.findViewById(R.id.refreshButtoniddd).performClick();
        showsError(home, R.string.nothing_found);

        // Without virtualsms.url the activity shows initialization_failed instead of
        // nothing_found. onRefresh is the swipe-refresh path, not the button.
        System.clearProperty("virtualsms.url");
        home.onRefresh();
        showsError(home, R.string.initialization_failed);
    }

    @Test
    public void serverErrorKeepsTheSpinnerAndFetchesAgain() throws Exception {
        // Port 1 on the loopback address refuses connections, so every fetch fails. idleUntil must
        // time out with the spinner still on and no error shown.
        System.setProperty("virtualsms.url", "http://127.0.0.1:1/");
        HomeActivity home = startHome();
        SwipeRefreshLayout spinner = home.findViewById(R.id.refresh_layout);
        View error = home.findViewById(R.id.error_layout);
        assertFalse(idleUntil(() -> !spinner.isRefreshing() || error.getVisibility() == View.VISIBLE));

        write("numbers.json", TWO_NUMBERS);
        // The property is pointed back at the folder with no further click, so the list appearing
        // shows the activity fetches again on its own.
        System.setProperty("virtualsms.url", data.getRoot().toURI().toString());
        listOf(home);
        waitUntil(() -> !spinner.isRefreshing());
    }

    /**
     * Counts live Volley threads by their CacheDispatcher and NetworkDispatcher classes.
     */
    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof CacheDispatcher || t instanceof NetworkDispatcher).count();
    }

    @Test
    public void leavingStopsTheRtuQueue() throws Exception {
        long before = volleyThreads();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Starting the activity must start a Volley queue, and destroying it must stop those same
        // threads again.
        assertTrue(volleyThreads() > before);
        home.pause().stop().destroy();
        waitUntil(() -> volleyThreads() == before);
    }

    @Test
    public void copiesANumberAndShowsEveryThirdInterstitial() throws Exception {
        write("numbers.json", TWO_NUMBERS);
        HomeActivity home = startHome();
        View copy = listOf(home).getChildAt(1).findViewById(R.id.copyNumberBtn);

        // The counter after each click reads 1, 2 and then 0: the third copy resets it. The
        // clipboard must hold the second row's number.
        int[] counts = new int[3];
        for (int i = 0; i < 3; i++) {
            copy.performClick();
            counts[i] = adsCount.getCount(home);
        }
        assertEquals("+1 555 0102", clipboard());
        assertEquals("[1, 2, 0]", Arrays.toString(counts));
    }

    @Test
    public void opensANumbersMessages() throws Exception {
        write("numbers.json", TWO_NUMBERS);
        HomeActivity home = startHome();
        listOf(home).getChildAt(0).findViewById(R.id.checkSmsGoBtn).performClick();

        Intent sms = nextStarted(home);
        assertEquals(SmsActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("11", sms.getStringExtra("id"));
        assertEquals("India", sms.getStringExtra("country_name"));
        assertEquals("+91 555 0101", sms.getStringExtra("number"));

        home.findViewById(R.id.how_to).performClick();
        assertEquals("com.soldemex.freezettvpn.activity.HowToActivity", nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void drawerItemsSendTheirIntents() {
        HomeActivity home = startHome();
        NavigationView drawer = home.findViewById(R.id.NavViewId);
        // The update, rate and share items all use this store path, so each market URI and the web
        // link name this package.
        String store = "details?id=com.soldemex.freezettvpn";

        drawer.getMenu().performIdentifierAction(R.id.drawer_check_update, 0);
        assertEquals("market://" + store, nextStarted(home).getDataString());
        drawer.getMenu().performIdentifierAction(R.id.drawer_rate_app, 0);
        assertEquals("market://" + store, nextStarted(home).getDataString());
        drawer.getMenu().performIdentifierAction(R.id.drawer_policy, 0);
        assertEquals(home.getString(R.string.policy_url), nextStarted(home).getDataString());
        drawer.getMenu().performIdentifierAction(R.id.drawer_terms, 0);
        assertEquals(home.getString(R.string.terms_url), nextStarted(home).getDataString());
        drawer.getMenu().performIdentifierAction(R.id.drawer_share_app, 0);
        Intent share = nextStarted(home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("play.google.com/store/apps/" + store));
        // None of the items before exit may finish the activity.
        assertTrue(!home.isFinishing());

        drawer.getMenu().performIdentifierAction(R.id.drawer_exit_app, 0);
        assertTrue(home.isFinishing());
    }

    /**
     * Writes a notice the way the hkstudio prefs hold it. commit finishes the write before
     * returning, so the next activity start reads it. The image URL points at a missing file, so
     * the dialog is checked without a loaded image.
     */
    static void storeNotice(String id, String cancelable) {
        prefs("hkstudio").edit().putString("show_app_download_notice", "yes").putString("id", id)
                .putString("cancelable", cancelable).putString("app_title", "Other App")
                .putString("app_details", "Try our other app").putString("image_url", "file:///missing.png")
                .putString("action_open_url", "com.example.other").commit();
    }

    static Dialog noticeShown(String title) {
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        View window = notice.getWindow().getDecorView();
        assertEquals(title, text(window, R.id.__tv_app_title));
        // Requires the dialog to be at least 240 dp wide, converting dp to pixels with the display
        // density.
        assertTrue(window.getWidth() >= 240 * window.getResources().getDisplayMetrics().density);
        return notice;
    }

    @Test
    public void showsTheNewAppNoticeOncePerId() {
        storeNotice("7", "no");
        HomeActivity home = startHome();
        Dialog notice = noticeShown("Other App");
        assertEquals("Try our other app", text(notice.getWindow().getDecorView(), R.id.__tv_app_message));
        // With cancelable set to no, the close button is hidden.
        assertEquals(View.GONE, notice.findViewById(R.id.__iv_install_close).getVisibility());
        // Showing the notice stores its id as added_id. The second startHome finds the same id and
        // shows no dialog.
        assertEquals("7", prefs("hkstudio").getString("added_id", ""));

        notice.findViewById(R.id.__bt_app_install).performClick();
        assertEquals("market://details?id=com.example.other", nextStarted(home).getDataString());

        // reset clears the latest dialog, so the null check sees only dialogs from the second
        // start.
        ShadowDialog.reset();
        startHome();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
