/*
 * Wraps a single String field, scalar, with a getter and setter.
 */
package com.ralbevio.www.bean;

public class OperateDetailsBean {
    private String scalar;

    public String getScalar() {
        return scalar;
    }

    public void setScalar(String scalar) {
        this.scalar = scalar;
    }
}
