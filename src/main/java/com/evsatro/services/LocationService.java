/*
 * Starts AMap location updates every 30 seconds when the service is created and hands every
 * result, fix or failure, to onLocation. A main-thread Handler runs the upload runnable, which
 * first fires five minutes after start and then reposts itself. onDestroy removes the runnable and
 * stops the client. The service is started rather than bound.
 */
package com.evsatro.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.evsatro.global.GlobalVariables;
import com.evsatro.room.LocationLogManager;

/**
 * The courier's position while the team asks for it (user courier_position_upload "0"): each fix
 * goes to GlobalVariables and to the location log, and the log is uploaded every UPLOAD_PERIOD.
 */
public class LocationService extends Service {
    static final long INTERVAL_MILLIS = 30 * 1000L;
    static final long UPLOAD_PERIOD_MILLIS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClient client;
    /**
     * Reposts itself after each upload, so the single post in onCreate keeps the five-minute cycle
     * going until removeCallbacks.
     */
    private final Runnable upload = new Runnable() {
        @Override
        public void run() {
            LocationLogManager.Companion.uploadLocationLog();
            handler.postDelayed(this, UPLOAD_PERIOD_MILLIS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            client = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            // the privacy terms have not been agreed yet: nothing is located
            e.printStackTrace();
            // Returns before any option, listener or upload timer is set, so the service stays
            // alive but idle. client stays null, which onDestroy checks.
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setInterval(INTERVAL_MILLIS);
        client.setLocationOption(option);
        client.setLocationListener(this::onLocation);
        client.startLocation();
        handler.postDelayed(upload, UPLOAD_PERIOD_MILLIS);
    }

    private void onLocation(AMapLocation location) {
        // Only code 0 updates the global position, so a failed attempt leaves the last good one in
        // place; every attempt is still logged below.
        if (location.getErrorCode() == 0) {
            GlobalVariables.INSTANCE.setLongitude(location.getLongitude());
            GlobalVariables.INSTANCE.setLatitude(location.getLatitude());
        }
        LocationLogManager.Companion.insert(location);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after its process is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(upload);
        if (client != null) {
            client.onDestroy();
        }
        super.onDestroy();
    }
}
