/*
 * Covers IntroActivity's first launch, later launches, and SplashActivity's timer under
 * Robolectric. The first test pages through the intro with buttons and swipes, then leaves it both
 * by next on the last page and by skip. Each time it checks that the save prefs gain intro only
 * when SplashActivity starts. The second test sets that flag first and expects the intro to hand
 * off at once without showing its page. The third waits for the splash timer.
 */
package com.soldemex.freezettvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.soldemex.freezettvpn.activity.HomeActivity;
import com.soldemex.freezettvpn.hkstudio.MyApplication1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class IntroActivityTest extends AppTestBase {

    /**
     * Sends down, move and up events 80 ms apart along a line at y 200. From 250 to 50 is a
     * 200-pixel move in 80 ms, which is far past 100 pixels and 100 pixels per second. The asserts
     * show that right-to-left moves forward a page and left-to-right moves back.
     */
    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    @Test
    public void firstLaunchWalksThePagesAndStoresTheIntro() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        View page = intro.findViewById(R.id.introLayoutiddd);
        assertEquals(View.VISIBLE, page.getVisibility());
        // The first start writes a numeric user_id to the hkstudio prefs.
        assertTrue(prefs("hkstudio").getString("user_id", "").matches("\\d+"));

        intro.findViewById(R.id.nextbtn).performClick();
        assertEquals(intro.getString(R.string.heading_two), text(page, R.id.texttitle));
        assertEquals(intro.getString(R.string.desc_two), text(page, R.id.textdeccription));
        intro.findViewById(R.id.nextbtn).performClick();
        assertEquals(intro.getString(R.string.heading_three), text(page, R.id.texttitle));
        intro.findViewById(R.id.backbtn).performClick();
        assertEquals(intro.getString(R.string.heading_two), text(page, R.id.texttitle));
        swipe(intro.findViewById(R.id.intro_bg), 250, 50);
        assertEquals(intro.getString(R.string.heading_three), text(page, R.id.texttitle));
        swipe(intro.findViewById(R.id.intro_bg), 50, 250);
        assertEquals(intro.getString(R.string.heading_two), text(page, R.id.texttitle));
        intro.findViewById(R.id.nextbtn).performClick();
        // Two clicks from page two reach the fourth page, which is the last.
        intro.findViewById(R.id.nextbtn).performClick();
        assertEquals(intro.getString(R.string.heading_fourth), text(page, R.id.texttitle));
        assertEquals(intro.getString(R.string.desc_fourth), text(page, R.id.textdeccription));
        // On the last page nothing has started and the flag is not stored yet. The next click both
        // starts the splash and stores the flag.
        assertTrue(nextStarted(intro) == null && !prefs("save").contains("intro"));

        intro.findViewById(R.id.nextbtn).performClick();
        assertEquals(SplashActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
        assertTrue(intro.isFinishing() && prefs("save").contains("intro"));

        // Clearing save makes the next IntroActivity a first launch again, so skip can be tested
        // from the first page.
        prefs("save").edit().clear().commit();
        IntroActivity skipped = Robolectric.buildActivity(IntroActivity.class).setup().get();
        skipped.findViewById(R.id.skipButton).performClick();
        assertEquals(SplashActivity.class.getName(), nextStarted(skipped).getComponent().getClassName());
        assertTrue(skipped.isFinishing() && prefs("save").contains("intro"));
    }

    @Test
    public void laterLaunchGoesStraightToSplash() {
        prefs("save").edit().putBoolean("intro", true).commit();
        // Confirms that Robolectric runs the manifest's Application class, MyApplication1, for
        // this intro.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication1);

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();

        assertEquals(SplashActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // A returning user is sent on before the page is made visible, so it stays INVISIBLE.
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.introLayoutiddd).getVisibility());
    }

    @Test
    public void splashOpensHomeWhenItsTimerEnds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(nextStarted(splash) == null);

        // waitUntil runs the looper in 100 ms steps until the two-second timer finishes the
        // splash.
        waitUntil(splash::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
