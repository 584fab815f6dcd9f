/*
 * Salesman-side order detail, read-only with getters only. It carries the customer's uname, uphone
 * and uphoto in place of the customer bean's price breakdown, and holds a single amount text. T
 * only takes effect when the parse is given the full generic type; against the raw class, Gson
 * fills addOrders with maps rather than T.
 */
package com.ralbevio.www.bean;

import java.util.List;

/**
 * Order detail as the salesman sees it; T is the add-on charge row.
 */
public class ProfessionOrderDetailsBean<T> {
    private String uname;
    private String uphone;
    private String uphoto;
    private String mername;
    private String sname;
    private String address;
    private String create_time;
    private String order_no;
    private String amount;
    private int status;
    private List<String> imgs;
    private String remark;
    /**
     * Text, not a boolean.
     */
    private String is_satisfaction;
    private List<T> addOrders;

    public String getUname() {
        return uname;
    }

    public String getUphone() {
        return uphone;
    }

    public String getUphoto() {
        return uphoto;
    }

    public String getMername() {
        return mername;
    }

    public String getSname() {
        return sname;
    }

    public String getAddress() {
        return address;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getRemark() {
        return remark;
    }

    public String getIs_satisfaction() {
        return is_satisfaction;
    }

    public List<T> getAddOrders() {
        return addOrders;
    }
}
