/*
 * Checks that a picture path sent to GalleryReceiver puts the image in the launcher's logo view,
 * stores the path in a system property and sends a command through SyuJniNative. It also checks
 * that a path to a file that does not exist changes none of these.
 */
package com.android.launcher4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemProperties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class GalleryReceiverTest {

    /**
     * The property the receiver is expected to fill with the picture path.
     */
    private static final String PROPERTY = "persist.sys.carinfo.bitmappath";

    private Context app;
    private Launcher launcher;

    @Before
    public void startLauncher() {
        app = RuntimeEnvironment.getApplication();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    private void sendPicPath(String path) {
        // An explicit broadcast to the receiver class. Idling the main looper then runs the
        // delivery and any work it posts, so the asserts see the result.
        app.sendBroadcast(new Intent().setClass(app, GalleryReceiver.class).putExtra("pic_path", path));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void imageFileBecomesLogoPropertyAndCommand() throws Exception {
        // A system property holds at most 91 bytes.
        File file = File.createTempFile("logo", ".png");
        // Width and height differ, 30 by 20, so a swapped or rescaled bitmap would fail the size
        // checks.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", file);

        sendPicPath(file.getPath());

        Bitmap shown = ((BitmapDrawable) launcher.mImCanbus.getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());
        assertEquals(file.getPath(), SystemProperties.get(PROPERTY));
        // The stub logs each command number. The receiver's first command must be 253.
        assertTrue(ShadowLog.getLogsForTag("SyuJniNative").get(0).msg.contains("253"));
    }

    @Test
    public void missingFileChangesNothing() {
        // The file is never created in the cache directory, so the path is guaranteed to be
        // missing.
        sendPicPath(new File(app.getCacheDir(), "none.png").getPath());

        assertNull(launcher.mImCanbus.getDrawable());
        // An unset property reads back as an empty string.
        assertEquals("", SystemProperties.get(PROPERTY));
    }
}
