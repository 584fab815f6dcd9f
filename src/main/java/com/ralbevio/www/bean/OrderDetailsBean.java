/*
 * Customer-side order detail, filled only by reflective parsing because every field is private
 * with just a getter. The money values price1, price2, servicecharge, serviceFeeRate, allPrice and
 * amount all stay text, so any total is whatever the reply sends, not something computed here.
 * imgs is a list of strings. T only takes effect if the parse is given the full generic type;
 * parsed against the raw class, Gson fills addOrders with maps instead of T.
 */
package com.ralbevio.www.bean;

import java.util.List;

/**
 * Order detail as the customer sees it; T is the add-on charge row.
 */
public class OrderDetailsBean<T> {
    private int type;
    private int status;
    private String mername;
    private String order_no;
    private String sname;
    private String address;
    private String create_time;
    private String distance;
    private String price1;
    private String price2;
    /**
     * servicecharge and serviceFeeRate are separate texts; nothing here derives one from the
     * other.
     */
    private String servicecharge;
    private String serviceFeeRate;
    private String allPrice;
    private String amount;
    private String uidb;
    private String cname;
    private String cphone;
    private List<String> imgs;
    private String remark;
    /**
     * is_satisfaction is text, not a boolean, so it must be compared as a string.
     */
    private String is_satisfaction;
    private List<T> addOrders;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getMername() {
        return mername;
    }

    public String getOrder_no() {
        return order_no;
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

    public String getDistance() {
        return distance;
    }

    public String getPrice1() {
        return price1;
    }

    public String getPrice2() {
        return price2;
    }

    public String getServicecharge() {
        return servicecharge;
    }

    public String getServiceFeeRate() {
        return serviceFeeRate;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public String getAmount() {
        return amount;
    }

    public String getUidb() {
        return uidb;
    }

    public String getCname() {
        return cname;
    }

    public String getCphone() {
        return cphone;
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
