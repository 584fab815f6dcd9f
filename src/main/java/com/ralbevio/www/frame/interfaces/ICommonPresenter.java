/*
 * Entry points for starting a request; the overloads differ only in whether a popup flag and a
 * Message are given, and CommonPresenterImp defaults these to true and null.
 */
package com.ralbevio.www.frame.interfaces;

import android.os.Message;

import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;

/**
 * P层处理 关联显示层(V) 和 数据层(M)
 */
public interface ICommonPresenter<T> {

    void universalNode(RequestConfig requestConfig, ApiConfig apiConfig, T... t);

    void universalNode(RequestConfig requestConfig, ApiConfig apiConfig, Message message , T... t);

    void universalNode(boolean flag,RequestConfig requestConfig, ApiConfig apiConfig, T... t);

    void universalNode(boolean flag,RequestConfig requestConfig, ApiConfig apiConfig, Message message , T... t);
}
