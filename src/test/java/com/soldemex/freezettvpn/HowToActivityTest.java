/*
 * Opens HowToActivity and clicks its share buttons. WhatsApp must get the store link as text,
 * addressed to its package. Facebook's sharer and Twitter's tweet URL must get the link as a query
 * parameter. Back must finish the activity.
 */
package com.soldemex.freezettvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.soldemex.freezettvpn.activity.HowToActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HowToActivityTest extends AppTestBase {

    @Test
    public void sharesAndGoesBack() {
        HowToActivity howTo = Robolectric.buildActivity(HowToActivity.class).setup().get();
        String store = "https://play.google.com/store/apps/details?id=com.soldemex.freezettvpn";

        howTo.findViewById(R.id.whataspp).performClick();
        Intent whatsapp = nextStarted(howTo);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(store, whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        howTo.findViewById(R.id.facebook).performClick();
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + store, nextStarted(howTo).getDataString());
        howTo.findViewById(R.id.twitter).performClick();
        // Only the start of the URI is checked, which leaves room for more parameters after the
        // url.
        assertTrue(nextStarted(howTo).getDataString().startsWith("https://www.twitter.com/intent/tweet?url=" + store));

        howTo.findViewById(R.id.back).performClick();
        assertTrue(howTo.isFinishing());
    }
}
