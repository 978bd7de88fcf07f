/*
 * Starts RadioService with a station name and checks that the name is published both in the
 * service's static field and in the first string slot of the radio-name notifier. An empty name
 * must publish null.
 */
package com.belvetra.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RadioServiceTest {

    private static void start(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RadioService.class)
                .putExtra("radio_name", name);
        // Fails if the manifest does not declare the service for this explicit intent.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0));
        // Runs create, then onStartCommand with flags 0 and start id 1, as the system would on a
        // start.
        Robolectric.buildService(RadioService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void eachStartPublishesTheName() {
        start("FM 98.6");
        assertEquals("FM 98.6", RadioService.mRadioBroadcastName);
        // The notifier keeps what was last set, so each start must replace strs[0].
        assertEquals("FM 98.6", LauncherNotify.NOTIFIER_RADIO_BROADCASTNAME.strs[0]);

        start("AM 720");
        assertEquals("AM 720", RadioService.mRadioBroadcastName);
        assertEquals("AM 720", LauncherNotify.NOTIFIER_RADIO_BROADCASTNAME.strs[0]);
    }

    @Test
    public void emptyNamePublishesNull() {
        start("FM 98.6");
        // An earlier non-empty name is started first, so the test proves the empty name clears the
        // value and does not simply leave it unset.
        start("");
        assertNull(RadioService.mRadioBroadcastName);
        assertNull(LauncherNotify.NOTIFIER_RADIO_BROADCASTNAME.strs[0]);
    }
}
