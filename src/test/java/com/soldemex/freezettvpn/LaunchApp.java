/*
 * A single test loops. It builds the activity named by the current intent, then polls up to 50
 * times for the next activity it starts, each time moving looper time on by 100 ms and sleeping 10
 * ms. The loop ends when a screen starts nothing within about 5 s of looper time, and the last
 * activity built is the one drawn.
 */
package com.soldemex.freezettvpn;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: with no Android device here, Robolectric plays the device. Installs the manifest's
 * providers, starts the launcher activity as Android would, lets its timers run, starts each
 * activity it opens in turn, prints each screen's name and saves the last screen as
 * target/last-screen.png. Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager packageManager = context.getPackageManager();
        for (ProviderInfo provider : packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // A raw Class cast is used because the provider class is known only by its name. Each
            // provider is registered under its manifest authority.
            Robolectric.setupContentProvider((Class) Class.forName(provider.name), provider.authority);
        }

        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // The intent itself is passed, so the new activity sees any extras the previous screen
            // put in it.
            activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            System.out.println("screen: " + activity.getClass().getName());
            // Cleared so that a screen that starts nothing ends the outer loop.
            intent = null;
            for (int i = 0; i < 50 && intent == null; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. Native graphics mode draws real pixels
        // into it, and a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream does not create folders.
        try (FileOutputStream out = new FileOutputStream("target/last-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/last-screen.png");
    }
}
