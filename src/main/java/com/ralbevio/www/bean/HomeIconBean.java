package com.ralbevio.www.bean;

/**
 * Home icon; the title decides where a tap leads.
 */
public class HomeIconBean {
    private String title;
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
