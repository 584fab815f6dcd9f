/*
 * Contract for building and sending requests. Each method gets the view to call back, both config
 * values, an optional Message and a varargs payload whose layout the implementation defines.
 */
package com.ralbevio.www.frame.interfaces;

import android.os.Message;

import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;

/**
 * M层 ,主要是做业务处理 数据处理一类事物
 */
public interface ICommonModule<T> {

    void get_data(ICommonView iCommonView, RequestConfig requestConfig, ApiConfig apiConfig, Message message, T... t);

    void file_data(ICommonView iCommonView,RequestConfig requestConfig, ApiConfig apiConfig, Message message,T... t);

    void post_data(ICommonView iCommonView, RequestConfig requestConfig, ApiConfig apiConfig, Message message, T... t);

    void json_commit(ICommonView iCommonView, String param, RequestConfig requestConfig, ApiConfig apiConfig, Message message, T... t);

}
