/*
 * Every field is private and has only a getter, so values come in solely through reflective JSON
 * parsing, and each field name must match its reply key. DivideDetailsBean subclasses it without
 * change. The counts num, collectnum, watchnum and quote parse as ints and read 0 when the reply
 * omits them. price, time and create_time stay text.
 */
package com.ralbevio.www.bean;

/**
 * Listing row of the sale / purchase lists, favourites and history.
 */
public class BussBean {
    private int id;
    private String name;
    private String imgs;
    private String desc;
    private String price;
    private int num;
    private String province;
    private int collectnum;
    private int watchnum;
    private int quote;
    private int status;
    private String time;
    private String create_time;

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

    public int getNum() {
        return num;
    }

    public String getProvince() {
        return province;
    }

    public int getCollectnum() {
        return collectnum;
    }

    public int getWatchnum() {
        return watchnum;
    }

    public int getQuote() {
        return quote;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getCreate_time() {
        return create_time;
    }
}
