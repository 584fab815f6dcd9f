/*
 * Category entry with an int id, title and url text; being Serializable, it can be passed whole as
 * an Intent extra.
 */
package com.ralbevio.www.bean;

import java.io.Serializable;

/**
 * Recommended category.
 */
public class RecClassifyBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String title;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
