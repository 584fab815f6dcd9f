package com.ralbevio.www.utils;

import java.util.Map;

/**
 * Request parameters: each call site subclasses it anonymously, fills getMap() and sends toMap().
 */
public abstract class BaseBean {

    protected abstract Map<String, Object> getMap();

    public Map<String, Object> toMap() {
        return getMap();
    }
}
