/*
 * Result callbacks: onSuccess gets the response object and onError a message text, each with the
 * request's configs and Message echoed back.
 */
package com.ralbevio.www.frame.interfaces;

import android.os.Message;

import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;

/**
 * V层 用于显示一类事物
 */
public interface ICommonView {
     void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object t, Message message);
     void onError(RequestConfig requestConfig,  ApiConfig apiConfig,String  msg, Message message);
}
