/*
 * Holds one page of T items along with the total count and the paging numbers.
 */
package com.ralbevio.www.bean;

import java.util.List;

public class SupperListBean<T> {
    public List<T>data;
    public int total;
    public int last_page;
    public int per_page;
    public int current_page;

}
