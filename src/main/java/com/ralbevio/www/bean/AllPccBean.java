package com.ralbevio.www.bean;

import java.util.List;

/**
 * Reply of the area tree request, parsed without SuperBean: code, msg and the list of T.
 */
public class AllPccBean<T> {
    public int code;
    public String msg;
    public List<T> data;
}
