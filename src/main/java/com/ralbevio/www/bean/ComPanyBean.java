package com.ralbevio.www.bean;

/**
 * An agreement or profile page: title and HTML content.
 */
public class ComPanyBean {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
