package com.ralbevio.www.bean;

/**
 * A quote on my purchase request; id is the quote id, type a label.
 */
public class QuotesBean {
    private int id;
    private String uname;
    private String uphoto;
    private String type;
    private String price;
    private String create_time;

    public int getId() {
        return id;
    }

    public String getUname() {
        return uname;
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

    public String getCreate_time() {
        return create_time;
    }
}
