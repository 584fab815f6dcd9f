package com.ralbevio.www.bean;

import java.util.List;

/**
 * My listings of one type: lista the ended ones, listb the active ones.
 */
public class MyQiuGouBean<T> {
    private List<T> lista;
    private List<T> listb;

    public List<T> getLista() {
        return lista;
    }

    public List<T> getListb() {
        return listb;
    }
}
