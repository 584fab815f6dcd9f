/*
 * One own listing, read-only once parsed because it has no setters. It is Serializable with a
 * fixed serialVersionUID, so it can be put whole into an Intent or Bundle extra. num and quote
 * read 0 when the reply omits them.
 */
package com.ralbevio.www.bean;

import java.io.Serializable;

/**
 * One of my own listings.
 */
public class MyQiuGouListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String name;
    private String imgs;
    private String desc;
    private int num;
    private String province;
    private int quote;
    private String time;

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

    public int getNum() {
        return num;
    }

    public String getProvince() {
        return province;
    }

    public int getQuote() {
        return quote;
    }

    public String getTime() {
        return time;
    }
}
