/*
 * Salesman list row with an int id plus name, address and photo text, read-only after parsing
 * because no setters exist.
 */
package com.ralbevio.www.bean;

/**
 * Salesman row.
 */
public class ProfessionBean {
    private int id;
    private String truename;
    private String address;
    private String photo;

    public int getId() {
        return id;
    }

    public String getTruename() {
        return truename;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoto() {
        return photo;
    }
}
