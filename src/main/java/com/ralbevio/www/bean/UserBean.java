package com.ralbevio.www.bean;

import android.content.Context;

import com.ralbevio.www.frame.utils.SharedPrefrenceUtils;

import java.io.Serializable;

/**
 * The logged-in user; its id and token go with almost every request. Stored under "user".
 */
public class UserBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String token;

    /**
     * The stored user, or null before anything was saved.
     */
    public static UserBean getUserBean(Context context) {
        return (UserBean) SharedPrefrenceUtils.getObject(context, "user");
    }

    public static void saveUserBean(Context context, UserBean bean) {
        SharedPrefrenceUtils.putObject(context, "user", bean);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
