/*
 * Displays the launcher screen and keeps the last created instance in a static field. Other code
 * reaches it through getLauncher and the public logo and compass-direction views. The main-looper
 * handler takes a traffic object from each message and writes remaining / total (percent) into the
 * traffic text.
 */
package com.android.launcher4;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

public class Launcher extends Activity {

    /**
     * Set in onCreate and never cleared, so it holds the most recently created instance.
     */
    private static Launcher sLauncher;

    public static TextView mCompassDirection;

    public ImageView mImCanbus;

    private TextView mTraffic;

    /** Shows the remaining mobile-data traffic that TrifficReceiver hands on. */
    public static final Handler wpvHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            TrifficReceiver.Triffic triffic = (TrifficReceiver.Triffic) msg.obj;
            // A message handled before any onCreate is dropped, not kept for later.
            if (sLauncher != null) {
                // The percentage is a fraction. For example, 0.25 gives Math.round(25.0) = 25, so
                // the text is "25.0 / 100.0 (25%)".
                sLauncher.mTraffic.setText(triffic.getSurplusUsage() + " / " + triffic.getTotal_usage()
                        + " (" + Math.round(triffic.getPercentage() * 100) + "%)");
            }
        }
    };

    public static Launcher getLauncher() {
        return sLauncher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sLauncher = this;
        setContentView(R.layout.launcher);
        mImCanbus = findViewById(R.id.im_canbus);
        mCompassDirection = findViewById(R.id.compass_direction);
        mTraffic = findViewById(R.id.traffic);
    }
}
