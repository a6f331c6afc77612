/*
 * Checks three small rules under Robolectric. interstitalAds_hk.adCompanyName picks the ad network
 * from the hkstudio prefs. GetCountryFlag maps country names to flag drawables. Helper shows and
 * hides a progress dialog with a given message.
 */
package com.soldemex.freezettvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.soldemex.freezettvpn.Helper.Helper;
import com.soldemex.freezettvpn.hkstudio.interstitalAds_hk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RulesTest extends AppTestBase {

    @Test
    public void adCompanyIsTheFirstYesFlagInOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no flags stored, the answer is admob.
        assertEquals("admob", interstitalAds_hk.adCompanyName(activity));

        // applovin wins even though the bidding flag is also yes. Adding run_only_faecbook then
        // beats applovin, so that flag is checked ahead of it.
        prefs("hkstudio").edit().putString("run_only_admob", "no").putString("run_only_applovin", "yes")
                .putString("bidding_admob_facebook", "yes").commit();
        assertEquals("applovin", interstitalAds_hk.adCompanyName(activity));
        prefs("hkstudio").edit().putString("run_only_faecbook", "yes").commit();
        assertEquals("facebook", interstitalAds_hk.adCompanyName(activity));
    }

    @Test
    public void countryFlagsFoldSpacesAndCase() {
        // Spaces and case are dropped before matching, so both spellings give flag_hk. Null and
        // unknown names fall back to flag_us.
        assertEquals(R.drawable.flag_hk, GetCountryFlag.get("Hong Kong"));
        assertEquals(R.drawable.flag_hk, GetCountryFlag.get("HONGKONG"));
        assertEquals(R.drawable.flag_us, GetCountryFlag.get(null));
        assertEquals(R.drawable.flag_us, GetCountryFlag.get("Atlantis"));
    }

    @Test
    public void progressDialogShowsItsMessageAndHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // false is passed as the third argument; the dialog must still show and display the given
        // text in its msg view.
        Helper.showProgressDialog(activity, "Loading numbers", false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading numbers", text(dialog.getWindow().getDecorView(), R.id.msg));

        Helper.hideProgressDialog(activity);
        assertFalse(dialog.isShowing());
    }
}
