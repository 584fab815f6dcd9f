package com.ralbevio.www.gps;

/**
 * Placeholder type: screens only declare fields of it; positions come from MyLocationListener.
 */
public class GpsLocation {
}
