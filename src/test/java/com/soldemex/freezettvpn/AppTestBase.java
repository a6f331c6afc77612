/*
 * Each test gets a fresh temporary folder. Its file URI goes into the virtualsms.url system
 * property before the test and is cleared afterwards, so whatever write puts there is what the app
 * reads. Subclasses build activities with Robolectric. They then use the static helpers to read
 * prefs, view text, started intents and the clipboard, and poll with idleUntil or waitUntil for
 * work done off the main thread.
 */
package com.soldemex.freezettvpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared set-up: a folder of JSON data for the VirtualSms replacement, Picasso, and waiting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void setUpDevice() throws Exception {
        // Picasso keeps a static singleton. Clearing it by reflection and installing
        // PicassoProvider again gives each test a Picasso made from that test's application, not
        // an earlier one.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The property holds a folder URI, so a relative path such as numbers.json resolves to a
        // file written by write.
        System.setProperty("virtualsms.url", data.getRoot().toURI().toString());
    }

    @After
    public void clearDataUrl() {
        System.clearProperty("virtualsms.url");
    }

    void write(String path, String json) throws Exception {
        File file = new File(data.getRoot(), path);
        // mkdirs lets a nested path create its folders. Files.write replaces any earlier file at
        // the same path, so a test can change the data between refreshes.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Lets the main looper's timers run, up to 15 s of them, while the replacement's thread answers. */
    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // The real 5 ms sleep each round gives the other thread wall-clock time to answer. The
        // result is the final check, so a caller can assert false to show that a state never came.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        return done.getAsBoolean();
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        assertTrue(idleUntil(done));
    }

    static String text(View parent, int id) {
        // The view is cast to TextView, so id must name a TextView inside parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
