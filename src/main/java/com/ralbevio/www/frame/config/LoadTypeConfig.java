package com.ralbevio.www.frame.config;

/**
 * Function  加载区分
 */

public class LoadTypeConfig {
    /**
     * Load mode codes; callers compare against these exact values.
     */
    public final static int NORMAL = 100;//普通加载
    public final static int REFRESH = 101;//下拉刷新
    public final static int MORE = 102;//加载更多
}
