/*
 * Copies the province, city, district and street of each location fix into a new AllLocationBean.
 * It saves the bean in shared preferences, replacing the previous one.
 */
package com.ralbevio.www.gps;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.ralbevio.www.OverAppLocation;
import com.ralbevio.www.bean.AllLocationBean;
import com.ralbevio.www.frame.utils.SharedPrefrenceUtils;

/**
 * Stores each position from the location client as the app's current AllLocationBean.
 */
public class MyLocationListener extends BDAbstractLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        AllLocationBean bean = new AllLocationBean();
        bean.setProvince(location.getProvince());
        bean.setCity(location.getCity());
        bean.setDistrict(location.getDistrict());
        bean.setStreet(location.getStreet());
        // Uses the application context, so the write does not depend on any open screen; readers
        // must use this same key.
        SharedPrefrenceUtils.putObject(OverAppLocation.getOverAppLocation(), "lkasdjflkjlsadnfoiblkasdbg", bean);
    }
}
