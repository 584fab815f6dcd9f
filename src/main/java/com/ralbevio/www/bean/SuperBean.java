/*
 * Generic wrapper that pairs a payload of type T with a message and a code.
 */
package com.ralbevio.www.bean;

public class SuperBean<T> {
    public T data;
    public String msg;
    public int code;
}
