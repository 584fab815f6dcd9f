/*
 * Read-only quote with getters only. It is Serializable with a fixed serialVersionUID, so it can
 * travel whole in an Intent or Bundle extra. uid is an int, while price, type and the address
 * parts are text, and imgs is a list of strings.
 */
package com.ralbevio.www.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One quote; the area parts are names.
 */
public class QuoteDetailsBean implements Serializable {
    /**
     * Changing this makes copies written by Java serialization under the old value unreadable.
     */
    private static final long serialVersionUID = 1L;
    private int uid;
    private String uname;
    private String uphone;
    private String uphoto;
    private String type;
    private String price;
    private String province;
    private String city;
    private String county;
    private String address;
    private List<String> imgs;

    public int getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getUphone() {
        return uphone;
    }

    public String getUphoto() {
        return uphoto;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
