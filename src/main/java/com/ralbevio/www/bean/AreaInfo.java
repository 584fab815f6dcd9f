package com.ralbevio.www.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Node of the area tree: a province, a city or a county, with its children in son.
 */
public class AreaInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String name;
    public int city_id;
    public List<AreaInfo> son;
}
