/*
 * Draws a compass face whose pointer is rotated by the current GPS bearing, redrawing once per
 * second. The String constructor loads both bitmaps, fixes the drawing centre, starts the redraw
 * loop and registers for location updates. Attaching restarts the loop and registers again;
 * detaching stops both. Each fix goes through updateToNewLocation. It stores the latitude and
 * longitude as degree-minute-second text, the bearing that onDraw uses, and the altitude. It also
 * pushes a compass-point label to the launcher's direction text view.
 */
package com.valdetra.util;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.launcher4.Launcher;
import com.android.launcher4.LauncherApplication;

import java.math.BigDecimal;

import share.ResValue;

public class GpsWidget extends View {

    int[] appwidgetsId;
    int count;
    AppWidgetManager mManager;

    /**
     * Fixed drawing area in pixels; its halves give the centre for both bitmaps, and it caps the
     * size in onDraw.
     */
    int availableWidth = 327;
    int availableHeight = 327;

    int mWidth, mHeight;
    int centerX, centerY;

    BitmapDrawable bmdCompass, bmdPointer;
    Bitmap mBmpCompass, mBmpPointer;
    private TextView mTv;

    /**
     * Leaves the bitmaps, paint and tick handler unset; only the String constructor creates them.
     */
    public GpsWidget(Context context) {
        super(context);
    }

    public GpsWidget(Context context, AttributeSet attrs) {
        // Inflation from layout arrives here; the attributes are not read, and the String
        // constructor does all setup.
        this(context, "GMT+8：00");
    }

    public GpsWidget(Context context, AttributeSet attrs, int defStyle) {
        this(context, "GMT+8：00");
    }

    public GpsWidget(Context context, TextView tv) {
        super(context);
        mTv = tv;
    }

    public GpsWidget(Context context, String gmt) {
        super(context);

        mBmpCompass = BitmapFactory.decodeResource(getResources(),
                ResValue.getInstance().compass);
        mBmpPointer = BitmapFactory.decodeResource(getResources(),
                ResValue.getInstance().pointer);
        bmdCompass = new BitmapDrawable(getResources(),mBmpCompass);
        bmdPointer = new BitmapDrawable(getResources(),mBmpPointer);
        // The compass bitmap's own size sets its bounds and decides whether onDraw scales down.
        mWidth = mBmpCompass.getWidth();
        mHeight = mBmpCompass.getHeight();
        Log.i("hy","getWidth"+getWidth()+"getHeight"+getHeight()+"getMeasuredWidth"+getMeasuredWidth()+"getMeasuredHeight"+getMeasuredHeight());
        centerX = availableWidth / 2;
        centerY = availableHeight / 2;

        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);

        mBounds = new Rect();
        // The redraw loop and location updates start here, before the view is attached to a
        // window.
        run();

        registerListener(getContext());
    }

    Handler tickHandler;

    public void run() {
        tickHandler = new Handler();
        tickHandler.post(tickRunnable);
    }

    /**
     * Each pass invalidates the view and reposts itself 1000 ms later on the same handler, so it
     * repeats until its callbacks are removed.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            postInvalidate();
            tickHandler.postDelayed(tickRunnable, 1000);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the pending tick first keeps a single loop running when the view is attached
        // again.
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
            tickHandler.post(tickRunnable);
            registerListener(getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
        }
        // Does nothing until a LocationManager has been obtained by registerListener.
        unregisterListener();
    }

    LocationManager mLocationManager;
    Location mLocation;

    private void registerListener(Context ctx) {
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) ctx
                    .getSystemService(Context.LOCATION_SERVICE);
        }
        // Nothing is requested while GPS is off. Otherwise it picks the best enabled provider for
        // fine, free, low-power fixes, asking for updates every 1000 ms with no minimum distance.
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        	Log.i("gpswidget", "registerListener  isProviderEnabled ");
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);//高精度
            criteria.setCostAllowed(false);
            criteria.setPowerRequirement(Criteria.POWER_LOW);//低功耗

            String provider = mLocationManager.getBestProvider(criteria,true);
            mLocationManager.requestLocationUpdates(provider, 1000, 0,locationListener);
            
            // Applies the last known fix at once so the pointer need not wait for the first
            // update; this may be null.
            Location location = mLocationManager.getLastKnownLocation(provider);
            updateToNewLocation(location);
        }else{
        	Log.i("gpswidget", "registerListener  failed ");
        }

    }

    private LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
        	Log.i("gpswidget", "onLocationChanged : ");
            updateToNewLocation(location);
        }

        public void onProviderDisabled(String provider) {
        	Log.i("gpswidget", "onProviderDisabled : ");
        }

        public void onProviderEnabled(String provider) {
        	Log.i("gpswidget", "onProviderEnabled : ");
            // Uses the application context, not the view's own context.
            registerListener(LauncherApplication.sApp.getApplicationContext());
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.i("gpswidget", "onStatusChanged : " + status);
        }
    };

    private void unregisterListener() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(locationListener);
        }
    }

    String latitude_str;
    String longitude_str;
    double high;
    /**
     * Degrees from the last non-null fix; onDraw rotates the pointer by this value.
     */
    public float bear;

    /**
     * A null location is stored, but the previous text, bearing, altitude and direction stay in
     * place.
     */
    public void updateToNewLocation(Location location) {
        mLocation = location;
        Log.i("gpswidget", "location : " + mLocation);
        if (location != null) {
            double latitude = location.getLatitude(); // 纬度
            double longitude = location.getLongitude(); // 经度
            latitude_str = convertToSexagesimal(latitude);
            longitude_str = convertToSexagesimal(longitude);
            bear = location.getBearing();
            high = location.getAltitude();

            // Exact directions compare the truncated bearing, while the ranges between them use
            // the raw value. For example, 0.5 gives due north, 45 northeast, 90.6 due east and 135
            // southeast.
            if ((int) bear == 0) {
                direction = "正北方向";
            } else if (bear > 0 && bear < 90) {
                direction = "东北方向";
            } else if ((int) bear == 90) {
                direction = "正东方向";
            } else if (bear > 90 && bear < 180) {
                direction = "东南方向";
            } else if ((int) bear == 180) {
                direction = "正南方向";
            } else if (bear > 180 && bear < 270) {
                direction = "西南方向";
            } else if ((int) bear == 270) {
                direction = "正西方向";
            } else if (bear > 270 && bear < 360) {
                direction = "西北方向";
            }
            if (Launcher.mCompassDirection != null) {
                Launcher.mCompassDirection
                        .setText(direction);
            }
        }

    }

    /**
     * Static, so the latest label is shared by every instance; it starts as due north.
     */
    public static String direction = "正北方向";

    // ============draw=========
    int mTempWidth, mTempHeight;

    Paint mPaint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only ever shrinks, scaling both axes about the centre by the smaller ratio. For example,
        // a 654x400 compass gives min(0.5, 0.8175) = 0.5.
        if (availableWidth < mWidth || availableHeight < mHeight) {
            float scaleX = availableWidth / (float) mWidth;
            float scaleY = availableHeight / (float) mHeight;
            float scale = Math.min(scaleX, scaleY);
            canvas.save();
            canvas.scale(scale, scale, centerX, centerY);
        }
        // Centred on the fixed centre; with odd sizes the bounds lose a pixel because the
        // half-size truncates.
        bmdCompass.setBounds(centerX- mWidth/2, centerY - mHeight/2, centerX + mWidth/2, centerY+ mHeight/2);
        bmdCompass.draw(canvas);

        canvas.save();

        mTempWidth = bmdPointer.getIntrinsicWidth();
        mTempHeight = bmdPointer.getIntrinsicHeight();

        // 按方位角旋转指针
        canvas.save();// 保存之前的图象属性
        // Rotates by the bearing in degrees about the compass centre, clockwise on screen.
        canvas.rotate(bear, centerX, centerY);// 旋转变换
   
        bmdPointer.setBounds(centerX-mTempWidth/2, centerY-mTempHeight/2, centerX+mTempWidth/2, centerY+mTempHeight/2);
        bmdPointer.draw(canvas);
        canvas.restore();
    }

    /**
     * Returns 360 minus the angle brought into range. For example, 400 becomes 40 and then 320,
     * -30 becomes 330 and then 30, and 360 stays 360 and gives 0.
     */
    private int getAngle(float angle) {
        if (angle > 360) {
            angle = angle % 360;
        }

        return (int) (360 - (angle < 0 ? 360 - Math.abs(angle % 360) : angle));
    }

    private Rect mBounds;

    /**
     * Splits the absolute value into whole degrees, minutes and seconds, each truncated, then
     * restores the sign as a leading minus. For example, 22.5 gives 22°30′0″ and -0.5 gives
     * -0°30′0″.
     */
    public String convertToSexagesimal(double num) {
        int du = (int) Math.floor(Math.abs(num));
        int fen = (int) Math.floor(getdPoint(Math.abs(num)) * 60);
        int miao = (int) Math.floor(getdPoint(getdPoint(Math.abs(num)) * 60)
                * 60);
        if (num < 0) {
            return "-" + du + "°" + fen + "′" + miao + "″";
        } else {
            return du + "°" + fen + "′" + miao + "″";
        }
    }

    /**
     * Fractional part, found by subtracting the int-truncated value from the decimal string form,
     * so 22.5 gives 0.5. The result passes through float, so it keeps only float precision.
     */
    public double getdPoint(double num) {
        String fl = Double.toString(num);
        BigDecimal b1 = new BigDecimal(fl);
        BigDecimal b2 = new BigDecimal(Integer.toString((int) num));
        return b1.subtract(b2).floatValue();
    }
}
