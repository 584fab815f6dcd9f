/*
 * Holds the figures for a price quote as plain double fields with getters and setters: two fees, a
 * service fee, a distance, a distance threshold with a rate for going past it, and a new-task
 * flag. No price is computed in this class; it only carries the values.
 */
package com.ralbevio.www.bean;

public class ComputePriceBean {
    private double price1;//上门费
    private double price2;//车牌费
    private double serviceFee;//服务费
    private double distance;
    private double startKm;//超过几公里收费
    private double serviceFeeRate;//超过收费
    /**
     * Held as an int rather than a boolean, so values other than 1 can arrive and must be treated
     * as not set.
     */
    private int is_new;//是否有新任务 1是

    public double getPrice1() {
        return price1;
    }

    public void setPrice1(double price1) {
        this.price1 = price1;
    }

    public double getPrice2() {
        return price2;
    }

    public void setPrice2(double price2) {
        this.price2 = price2;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getStartKm() {
        return startKm;
    }

    public void setStartKm(double startKm) {
        this.startKm = startKm;
    }

    public double getServiceFeeRate() {
        return serviceFeeRate;
    }

    public void setServiceFeeRate(double serviceFeeRate) {
        this.serviceFeeRate = serviceFeeRate;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }
}
