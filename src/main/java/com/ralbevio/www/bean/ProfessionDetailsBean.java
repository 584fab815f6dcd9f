/*
 * Parses the profile in two levels: the top object holds the person's fields and comments, and
 * comments' data is a list of DataBean reviews. Every field is read-only behind a getter, so the
 * reply's key names must match. working_age is text here, unlike the int in IsClerkBean. watchnum
 * is an int that reads 0 when absent.
 */
package com.ralbevio.www.bean;

import java.util.List;

/**
 * Salesman profile with one page of reviews.
 */
public class ProfessionDetailsBean {
    private String photo;
    private String truename;
    private String address;
    /**
     * The profile grade is text, like each review's grade, so turning it into a rating needs
     * parsing and a guard for null or non-numeric text.
     */
    private String grade;
    private int watchnum;
    private String working_age;
    private String introduce;
    /**
     * The area comes only as names here, with no numeric ids.
     */
    private String provinceName;
    private String cityName;
    private String countyName;
    private CommentsBean comments;

    public String getPhoto() {
        return photo;
    }

    public String getTruename() {
        return truename;
    }

    public String getAddress() {
        return address;
    }

    public String getGrade() {
        return grade;
    }

    public int getWatchnum() {
        return watchnum;
    }

    public String getWorking_age() {
        return working_age;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public CommentsBean getComments() {
        return comments;
    }

    public static class CommentsBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A review; grade is a number in text form.
         */
        public static class DataBean {
            private String photo;
            private String uname;
            private String create_time;
            private String content;
            private String grade;

            public String getPhoto() {
                return photo;
            }

            public String getUname() {
                return uname;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getContent() {
                return content;
            }

            public String getGrade() {
                return grade;
            }
        }
    }
}
