/*
 * Unlike RecClassifyBean, id here is a String, and alt is extra text beside title and url. Being
 * Serializable, the whole topic can be passed as an Intent extra.
 */
package com.ralbevio.www.bean;

import java.io.Serializable;

/**
 * Recommended topic.
 */
public class RecTopicBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String url;
    private String title;
    private String alt;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getAlt() {
        return alt;
    }
}
