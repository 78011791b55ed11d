/*
 * Checks the launch path through Start's helpers: the manifest's launcher activity must be
 * SplashActivity. Once the splash timer runs out, that activity must be finishing and must have
 * started MainActivity.
 */
package learn.apps.phpprogramming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensMainScreenAndFinishes() throws Exception {
        Activity splash = Start.open(Start.launcherIntent());
        assertEquals(SplashActivity.class, splash.getClass());

        Intent next = Start.afterSplash(splash);

        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
