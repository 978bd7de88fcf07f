/*
 * Resolves the home intent to Launcher, starts it and checks the links that start-up must set up.
 * These are the application class and its static field, the static launcher instance, and visible
 * logo, compass and direction views.
 */
package com.android.launcher4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import com.valdetra.util.GpsWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void homeIntentStartsLauncherWithLogoCompassAndDirection() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Resolving through the package manager proves the manifest registers Launcher for the
        // home category.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(home, 0);
        assertEquals(Launcher.class.getName(), info.activityInfo.name);

        Launcher launcher = Robolectric.buildActivity(Launcher.class, home).setup().get();

        assertTrue(launcher.getApplication() instanceof LauncherApplication);
        // LauncherApplication.onCreate runs before the activity and sets sApp.
        assertSame(launcher.getApplication(), LauncherApplication.sApp);
        assertSame(launcher, Launcher.getLauncher());
        // isShown needs the view and all its ancestors to be visible and attached to a window.
        assertTrue(launcher.mImCanbus.isShown());
        // GpsWidget's XML constructor drops the attributes, so the compass has no id.
        View compass = ((ViewGroup) Launcher.mCompassDirection.getParent()).getChildAt(0);
        // Relies on the compass being the first child of the direction text's parent.
        assertTrue(compass instanceof GpsWidget);
        assertTrue(compass.isShown());
        assertTrue(Launcher.mCompassDirection.isShown());
    }
}
