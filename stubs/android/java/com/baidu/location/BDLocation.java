// Stand-in for the Baidu location SDK (com.baidu.location.BDLocation), which no registry serves: one location
// fix with its address parts, as LocationClient reports it.
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String street;

    public BDLocation() {
    }

    public BDLocation(BDLocation location) {
        this.latitude = location.latitude;
        this.longitude = location.longitude;
        this.province = location.province;
        this.city = location.city;
        this.district = location.district;
        this.street = location.street;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    /** The whole address: province, city, district and street run together. */
    public String getAddrStr() {
        return province + city + district + street;
    }

    void setAddress(String province, String city, String district, String street) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }
}
