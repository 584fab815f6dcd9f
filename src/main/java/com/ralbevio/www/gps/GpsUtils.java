/*
 * Reports whether the device has any location provider switched on.
 */
package com.ralbevio.www.gps;

import android.content.Context;
import android.location.LocationManager;

public class GpsUtils {

    /**
     * Whether location services are on (GPS or network positioning).
     */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider is enough, so network positioning with GPS off still counts as on.
        return gps || network;
    }
}
