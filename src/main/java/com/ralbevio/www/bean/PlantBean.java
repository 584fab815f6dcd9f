/*
 * Unlike most listing beans, id here is a String, so comparing it with an int id needs conversion.
 * price and imgs are text too.
 */
package com.ralbevio.www.bean;

/**
 * Shaped sapling shown on the home screen.
 */
public class PlantBean {
    private String id;
    private String name;
    private String price;
    private String imgs;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImgs() {
        return imgs;
    }
}
