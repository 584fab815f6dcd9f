// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient), which no registry serves; it stands in
// for the device's location service. start() reports, synchronously to each registered listener, the location
// given by the Java system property "stub.location", formatted
// "latitude,longitude,province,city,district,street" (e.g. "23.13,113.33,广东省,广州市,天河区,天河路"), and
// reports nothing when the property is not set.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        String setting = System.getProperty("stub.location");
        if (setting == null) {
            return;
        }
        String[] parts = setting.split(",");
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setAddress(parts[2].trim(), parts[3].trim(), parts[4].trim(), parts[5].trim());
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    /** Nothing keeps running after start() here, so there is nothing to stop. */
    public void stop() {
    }
}
