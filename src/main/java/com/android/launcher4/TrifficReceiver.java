/*
 * Turns a broadcast of data usage figures into a Triffic value and hands it to the launcher's
 * static wpvHandler as the message object. The total and remaining amounts are read as double
 * extras that default to 0. The remaining share is their ratio. Triffic only carries these three
 * values, with a getter and setter for each.
 */
package com.android.launcher4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

public class TrifficReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            double total_usage = intent.getDoubleExtra("total_usage", 0d);
            double surplusUsage = intent.getDoubleExtra("surplusUsage", 0d);
            // A zero remaining amount gives 0 without dividing; otherwise, for example, 2.5
            // remaining of 10 total gives 0.25.
            float percentage = (surplusUsage == 0d) ? 0f
                    : (float) (surplusUsage / total_usage);
            // The message leaves what at its default 0, so the handler can only recognise it by
            // the type of obj.
            Message msg = new Message();
            msg.obj = new Triffic(total_usage, surplusUsage, percentage);
            Launcher.wpvHandler.sendMessage(msg);
        }
    }

    // 接受信息的实体类
    public class Triffic {
        private double total_usage; // 总流量
        private double surplusUsage; // 剩余流量
        /**
         * Ratio as computed in onReceive, not scaled to a percentage.
         */
        private float Percentage; // 剩余流量的百分比

        public Triffic(double total_usage, double surplusUsage, float percentage) {
            super();
            this.total_usage = total_usage;
            this.surplusUsage = surplusUsage;
            this.Percentage = percentage;
        }

        public double getTotal_usage() {
            return total_usage;
        }

        public void setTotal_usage(double total_usage) {
            this.total_usage = total_usage;
        }

        public double getSurplusUsage() {
            return surplusUsage;
        }

        public void setSurplusUsage(double surplusUsage) {
            this.surplusUsage = surplusUsage;
        }

        public float getPercentage() {
            return Percentage;
        }

        public void setPercentage(float percentage) {
            Percentage = percentage;
        }

    }

}
