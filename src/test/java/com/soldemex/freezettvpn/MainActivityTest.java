/*
 * Starts MainActivity with a cancelable notice stored under id 3. Checks that HomeFragment fills
 * fragment_container, that the notice dialog shows with its title and width, and that the activity
 * stays open.
 */
package com.soldemex.freezettvpn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soldemex.freezettvpn.Fragments.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsWithHomeFragmentAndTheNotice() {
        HomeActivityTest.storeNotice("3", "yes");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        HomeActivityTest.noticeShown("Other App");
        assertFalse(main.isFinishing());
    }
}
