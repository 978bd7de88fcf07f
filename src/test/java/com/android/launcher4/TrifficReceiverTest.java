/*
 * Sends traffic broadcasts to TrifficReceiver and reads the launcher's traffic text. Each
 * broadcast must replace the text with remaining / total (percent).
 */
package com.android.launcher4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrifficReceiverTest {

    private Context app;
    private TextView traffic;

    @Before
    public void startLauncher() {
        app = RuntimeEnvironment.getApplication();
        // The activity must exist first, because the handler writes nothing until a Launcher has
        // been created.
        traffic = Robolectric.buildActivity(Launcher.class).setup().get().findViewById(R.id.traffic);
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent.setClass(app, TrifficReceiver.class));
        // The receiver hands its result to the main-looper handler, so the looper is idled before
        // reading the text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachBroadcastShowsRemainingTotalAndShare() {
        send(new Intent().putExtra("total_usage", 100d).putExtra("surplusUsage", 25d));
        assertEquals("25.0 / 100.0 (25%)", traffic.getText().toString());

        // 60 / 80 = 0.75, so the text shows 75%; this second broadcast must overwrite the first.
        send(new Intent().putExtra("total_usage", 80d).putExtra("surplusUsage", 60d));
        assertEquals("60.0 / 80.0 (75%)", traffic.getText().toString());
    }

    @Test
    public void noRemainingUsageShowsZeroShare() {
        // With no surplusUsage extra, the remaining amount is expected to be 0.0, so the share is
        // 0%.
        send(new Intent().putExtra("total_usage", 100d));
        assertEquals("0.0 / 100.0 (0%)", traffic.getText().toString());
    }
}
