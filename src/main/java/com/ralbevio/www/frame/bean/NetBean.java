/*
 * Plain holder grouping a URL, a BasePresenter, a body of type B and an int.
 */
package com.ralbevio.www.frame.bean;

import com.ralbevio.www.frame.base.BasePresenter;

public class NetBean<B> {
    public String url;
    public BasePresenter basePresenter;
    public B body;
    public int num;

}
