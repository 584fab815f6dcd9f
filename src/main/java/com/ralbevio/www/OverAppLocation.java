/*
 * Application subclass that exposes itself as a static context and initialises WxLogin. It creates
 * one location client whose listener receives fixes from the start of the process.
 * getAllLocationData reads the cached location bean and starts the client when none is stored.
 */
package com.ralbevio.www;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralbevio.www.bean.AllLocationBean;
import com.ralbevio.www.frame.utils.SharedPrefrenceUtils;
import com.ralbevio.www.gps.MyLocationListener;
import com.ralbevio.www.service.AlarmService;
import com.ralbevio.www.wxapi.WxLogin;

public class OverAppLocation extends Application {
    /**
     * Set in onCreate, so it is null for any caller that runs before the application is created.
     */
    public static Context context;
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();

    public static Context getOverAppLocation() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        //初始化微信
        WxLogin.initWx(this);
        // The listener is registered before initGetLocation calls start(), so the first results
        // already reach it.
        mLocationClient = new LocationClient(getApplicationContext());
        //注册定位监听
        mLocationClient.registerLocationListener(myListener);
        initGetLocation();
    }

    public void startService() {
        // Starts AlarmService with an explicit intent; onCreate does not call this.
        Intent intent = new Intent(this, AlarmService.class);
        startService(intent);
    }

    //获取位置信息
    public AllLocationBean getAllLocationData() {
        AllLocationBean allLocationBean;
        // Reads the location bean cached under this key. Without one it asks for a fix and returns
        // null (the listener caches the fix once it comes).
        if (SharedPrefrenceUtils.getObject(this, "lkasdjflkjlsadnfoiblkasdbg") != null) {
            allLocationBean = (AllLocationBean) SharedPrefrenceUtils.getObject(this, "lkasdjflkjlsadnfoiblkasdbg");
        } else {
            mLocationClient.start();
            allLocationBean = (AllLocationBean) SharedPrefrenceUtils.getObject(this, "lkasdjflkjlsadnfoiblkasdbg");
        }
        return allLocationBean;
    }

    private void initGetLocation() {
        LocationClientOption option = new LocationClientOption();
        // Requests a fix every 1000 ms and asks for address data with each result.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setNeedNewVersionRgc(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }
}
