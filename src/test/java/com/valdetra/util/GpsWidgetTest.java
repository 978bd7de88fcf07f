/*
 * Grants the permissions the manifest requests, starts Launcher and feeds simulated GPS fixes. It
 * checks that the compass text follows the bearing and that no listener exists when GPS starts
 * off. It also checks that destroying the launcher removes the listener and leaves no pending
 * main-looper task, and that coordinates convert to signed degrees, minutes and seconds.
 */
package com.valdetra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.android.launcher4.Launcher;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class GpsWidgetTest {

    private ShadowLocationManager locationManager;

    @Before
    public void grantRequestedPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android grants this head unit's launcher the permissions that its manifest requests.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Fails early if the manifest does not request fine location, instead of failing later in
        // the compass asserts.
        assertEquals(PackageManager.PERMISSION_GRANTED,
                app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION));
        // The shadow is used to switch the GPS provider and to inject fixes.
        locationManager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    }

    /**
     * Latitude and longitude are fixed; only the bearing changes between calls.
     */
    private void fix(float bearing) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.5);
        location.setLongitude(121.25);
        location.setBearing(bearing);
        // The listener asks for at most one fix a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Stamped after the one-second advance, so the fix carries the current clock time.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        locationManager.simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachFixShowsItsDirection() {
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.buildActivity(Launcher.class).setup();

        fix(45);
        // A bearing of 45 degrees must show the northeast label; 180 degrees must show the
        // due-south label.
        assertEquals("东北方向", Launcher.mCompassDirection.getText().toString());
        fix(180);
        assertEquals("正南方向", Launcher.mCompassDirection.getText().toString());
    }

    @Test
    public void gpsOffAtStartRegistersNoListener() {
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // GPS is off when the launcher starts, before any listener could be registered.
        Robolectric.buildActivity(Launcher.class).setup();

        fix(45);
        assertTrue(locationManager.getLocationUpdateListeners().isEmpty());
        // With no listener, the fix never reaches the text, which stays empty.
        assertEquals("", Launcher.mCompassDirection.getText().toString());
    }

    @Test
    public void closedLauncherStopsTheCompass() {
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Destroying the activity must unregister the location listener.
        Robolectric.buildActivity(Launcher.class).setup().destroy();

        assertTrue(locationManager.getLocationUpdateListeners().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds of clock, ZERO from getNextScheduledTaskTime means no task is left
        // queued, so no repeating update survives the launcher.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void convertsToSignedDegreesMinutesSeconds() {
        GpsWidget gps = new GpsWidget(RuntimeEnvironment.getApplication());
        // The sign stays on the degrees. 0.5 degrees is 30 minutes, so -31.5 gives -31°30′0″; 0.25
        // degrees is 15 minutes, so 121.25 gives 121°15′0″.
        assertEquals("-31°30′0″", gps.convertToSexagesimal(-31.5));
        assertEquals("121°15′0″", gps.convertToSexagesimal(121.25));
    }
}
