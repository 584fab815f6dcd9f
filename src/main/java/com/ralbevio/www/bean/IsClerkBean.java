/*
 * Holds the salesman application and persists it through SharedPrefrenceUtils under one fixed key
 * shared by getClerkBean and saveClerkBean. saveClerkBean hands the bean over, and getClerkBean
 * casts the stored object back to this type. Apart from that static pair, every member is a
 * private field with only a getter, so a parsed application cannot be edited in place.
 */
package com.ralbevio.www.bean;

import android.content.Context;

import com.ralbevio.www.frame.utils.SharedPrefrenceUtils;

import java.io.Serializable;

/**
 * The user's salesman application: status 0 pending, 1 approved, 2 rejected; id is the
 * salesman id. The approved one is kept in SharedPreferences under "isClerkBean".
 */
public class IsClerkBean implements Serializable {
    /**
     * Changing this value makes any copy written by Java serialization under the old value fail to
     * read back.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    private int status;
    private String msg;
    private String truename;
    private String uphone;
    private String idcard;
    private String school;
    private String major;
    private String introduce;
    private String certification;
    /**
     * province, city, county and working_age are numeric ids. Their display names arrive
     * separately in proname, cityname, countyname and working_ageName.
     */
    private int province;
    private int city;
    private int county;
    private int working_age;
    private String proname;
    private String cityname;
    private String countyname;
    private String working_ageName;
    private String allUrl;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getTruename() {
        return truename;
    }

    public String getUphone() {
        return uphone;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getSchool() {
        return school;
    }

    public String getMajor() {
        return major;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getCertification() {
        return certification;
    }

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getCounty() {
        return county;
    }

    public int getWorking_age() {
        return working_age;
    }

    public String getProname() {
        return proname;
    }

    public String getCityname() {
        return cityname;
    }

    public String getCountyname() {
        return countyname;
    }

    public String getWorking_ageName() {
        return working_ageName;
    }

    public String getAllUrl() {
        return allUrl;
    }

    /**
     * The stored application, or null before anything was saved.
     */
    public static IsClerkBean getClerkBean(Context context) {
        // The cast throws ClassCastException if something other than an IsClerkBean was stored
        // under this key; a null passes through the cast unchanged.
        return (IsClerkBean) SharedPrefrenceUtils.getObject(context, "isClerkBean");
    }

    public static void saveClerkBean(Context context, IsClerkBean bean) {
        SharedPrefrenceUtils.putObject(context, "isClerkBean", bean);
    }
}
