/*
 * Read-only listing card: every field is private with only a getter, so reflective parsing alone
 * fills it. id and watchnum are ints that read 0 when absent, and price stays text.
 */
package com.ralbevio.www.bean;

/**
 * Recommended shaped sapling (a sale listing).
 */
public class ModelSaplingBean {
    private int id;
    private String imgs;
    private String name;
    private String desc;
    private String price;
    private String province;
    private int watchnum;

    public int getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public String getProvince() {
        return province;
    }

    public int getWatchnum() {
        return watchnum;
    }
}
