/*
 * Mirrors the whole envelope itself: code and msg sit beside data, a list of DatasBean, each with
 * an int id and its content text. A reply without data leaves getData returning null.
 */
package com.ralbevio.www.bean;

import java.util.List;

/**
 * Help documents reply, parsed without SuperBean.
 */
public class OperateListBean {
    private int code;
    private String msg;
    private List<DatasBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DatasBean> getData() {
        return data;
    }

    public static class DatasBean {
        private int id;
        private String content;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
