/*
 * CommonPresenterImp switches on these values to choose GET, form POST, multipart or JSON.
 */
package com.ralbevio.www.frame.config;

/**
 * 此配置用来区分请求方式
 */
public enum RequestConfig {
    GET_DATA,POST_DATA,FILE_COMMIT,JSON_COMMIT
}
