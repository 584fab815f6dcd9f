/*
 * Carries one carousel url, read-only because there is no setter or constructor.
 */
package com.ralbevio.www.bean;

/**
 * Home carousel item.
 */
public class BannerBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
