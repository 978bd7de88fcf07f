/*
 * Started service that reads a station name from the "radio_name" extra and keeps it in the static
 * mRadioBroadcastName. It publishes the name through the LauncherNotify radio-name notifier,
 * placed in the first slot of a three-element string array. Binding returns null.
 */
package com.belvetra.car;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class RadioService extends Service{
    
    /**
     * Static, so the name outlives the service instance and is readable from other classes.
     */
    public static String mRadioBroadcastName;
    
    @Override
    public IBinder onBind(Intent intent) {
        
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("hy","intent"+intent);
        if(intent!=null){
            Bundle bundle = intent.getExtras();
            // A missing bundle, a missing name or an empty string all reset the stored name to
            // null, which is then published.
            if(bundle!=null&&bundle.getString("radio_name")!=null&&!bundle.getString("radio_name").equals("")){
                mRadioBroadcastName = bundle.getString("radio_name");
            }else{
                mRadioBroadcastName = null;
            }
            Log.i("hy","mRadioBroadcastName1111"+mRadioBroadcastName);
            String[] strs = new String[3];
            strs[0] = mRadioBroadcastName;
            LauncherNotify.NOTIFIER_RADIO_BROADCASTNAME.set(null, null, null, strs, null);
        }
        
        
        return super.onStartCommand(intent, flags, startId);
    }

    

}
