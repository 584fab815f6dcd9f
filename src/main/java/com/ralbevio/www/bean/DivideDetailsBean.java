package com.ralbevio.www.bean;

/**
 * Sapling of a recommended category.
 */
public class DivideDetailsBean {
    private int id;
    private String name;
    private String imgs;
    private String desc;
    private String price;
    private String province;
    private int watchnum;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgs() {
        return imgs;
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
