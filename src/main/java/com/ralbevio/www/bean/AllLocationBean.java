/*
 * Mutable holder of a four-level address: province, city, district and street, with plain getters
 * and setters. It is Serializable, so the whole object can be written out and read back as one
 * value.
 */
package com.ralbevio.www.bean;

import java.io.Serializable;

/**
 * The device's last known address, filled by the location listener and kept in
 * SharedPreferences.
 */
public class AllLocationBean implements Serializable {
    /**
     * A fixed serialVersionUID lets copies written earlier still be read after the class is
     * recompiled, as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String province;
    private String city;
    private String district;
    private String street;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
