// Stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption), which no registry serves: the
// request settings this app sets. The stand-in LocationClient only keeps them.
package com.baidu.location;

public class LocationClientOption {

    private int scanSpan;
    private boolean isNeedAddress;
    private boolean needNewVersionRgc;

    /** Interval between fixes, in ms. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Whether fixes carry the address (province, city, district, street). */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /** Whether the newer reverse-geocoding address format is used. */
    public void setNeedNewVersionRgc(boolean needNewVersionRgc) {
        this.needNewVersionRgc = needNewVersionRgc;
    }
}
