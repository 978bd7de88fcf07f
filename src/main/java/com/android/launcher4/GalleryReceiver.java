/*
 * Takes the image file path from the "pic_path" extra and decodes that file into a bitmap. It
 * shows the bitmap in the launcher's mImCanbus view, saves the path in a persistent system
 * property and then issues native command 253.
 */
package com.android.launcher4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemProperties;

import com.valdetra.jni.SyuJniNative;

import java.io.File;

public class GalleryReceiver extends BroadcastReceiver {

    /**
     * Holds the path from the latest broadcast with a non-null extras bundle, even when the file
     * turns out not to exist.
     */
    private String carLogoPath = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            carLogoPath = intent.getExtras().getString("pic_path");
            if (carLogoPath != null) {
                File file = new File(carLogoPath);
                if (file.exists()) {
                    Bitmap bm = BitmapFactory.decodeFile(carLogoPath);
                    // When the launcher has no mImCanbus view, the decoded bitmap is dropped and
                    // neither the property nor the native command is touched.
                    if (Launcher.getLauncher().mImCanbus != null) {
                        Launcher.getLauncher().mImCanbus.setImageBitmap(bm);
                        SystemProperties.set("persist.sys.carinfo.bitmappath",
                                carLogoPath);
                        SyuJniNative.getInstance().syu_jni_command(253, null, null);
                    }
                }
            }
        }
    }
}
