/*
 * Profile with an int id and name, phone and photo text; being Serializable, it can be stored or
 * passed whole.
 */
package com.ralbevio.www.bean;

import java.io.Serializable;

/**
 * The user's profile.
 */
public class SelfDataBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String name;
    private String phone;
    private String photo;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * phone is the only field with a setter, so a new phone can be written into the held profile
     * without parsing a fresh reply.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }
}
