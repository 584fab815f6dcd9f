/*
 * Both money fields are text, and either is null when the reply leaves it out. status and type are
 * plain ints with no named values in this class, and they read 0 when absent.
 */
package com.ralbevio.www.bean;

/**
 * Order row; the customer list shows allMoney, the salesman list amount.
 */
public class OrderBean {
    private int id;
    private String sname;
    private String create_time;
    private String allMoney;
    private String amount;
    private int status;
    private int type;

    public int getId() {
        return id;
    }

    public String getSname() {
        return sname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getAllMoney() {
        return allMoney;
    }

    public String getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}
