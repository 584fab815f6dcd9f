/*
 * Carries two String fields, photo and photob, each with a plain getter and setter.
 */
package com.ralbevio.www.bean;

public class UpLoadPhotoBean {
    private String  photo;
    private String  photob;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhotob() {
        return photob;
    }

    public void setPhotob(String photob) {
        this.photob = photob;
    }
}
