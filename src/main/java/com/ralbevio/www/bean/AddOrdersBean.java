/*
 * Read-only record of one add-on charge: amount, service fee, type, remark, status and total
 * price. It has no setters or constructor arguments, so its fields keep their defaults unless
 * filled by reflection.
 */
package com.ralbevio.www.bean;

/**
 * Add-on charge of an inspection order (status 0 unpaid, 1 paid).
 */
public class AddOrdersBean {
    private int id;
    /**
     * Money values are held as strings and passed on exactly as received.
     */
    private String amount;
    private String server_fee;
    private String type;
    private String remark;
    private int status;
    private String allPrice;

    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getServer_fee() {
        return server_fee;
    }

    public String getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getAllPrice() {
        return allPrice;
    }
}
