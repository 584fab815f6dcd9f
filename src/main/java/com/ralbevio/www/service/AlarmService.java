package com.ralbevio.www.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service started by OverAppLocation.startService(); it has no work of its own yet.
 */
public class AlarmService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
