package com.belvetra.car;

/** A notifier that keeps the values last set on it, for the launcher to read. */
public class LauncherNotify {

    public static final LauncherNotify NOTIFIER_RADIO_BROADCASTNAME = new LauncherNotify();

    public int[] ints;
    public float[] flts;
    public long[] longs;
    public String[] strs;
    public Object obj;

    public void set(int[] ints, float[] flts, long[] longs, String[] strs, Object obj) {
        this.ints = ints;
        this.flts = flts;
        this.longs = longs;
        this.strs = strs;
        this.obj = obj;
    }
}
