/*
 * Serializable holder of a code, a message and a list of AreaInfo entries.
 */
package com.ralbevio.www.bean;

import java.io.Serializable;
import java.util.List;

public class LocationInfo implements Serializable {

    private static final long serialVersionUID = -4230738693549321006L;
    public int code;
    public String msg;
    public List<AreaInfo> data;
}
