/*
 * Stand-in for the head unit's JNI bridge to its MCU, a device that this machine lacks.
 * It only logs each command that it is given.
 */
package com.valdetra.jni;

import android.util.Log;

public class SyuJniNative {

    private static final SyuJniNative sInstance = new SyuJniNative();

    public static SyuJniNative getInstance() {
        return sInstance;
    }

    public void syu_jni_command(int cmd, Object in, Object out) {
        Log.i("SyuJniNative", "syu_jni_command " + cmd);
    }
}
