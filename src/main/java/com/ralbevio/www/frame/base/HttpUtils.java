/*
 * Runs a request observable on the io scheduler and delivers results on the Android main thread.
 * Each emitted value is converted according to the first extra argument, then reported as success,
 * or as failure, to the given view along with the request configs and message.
 */
package com.ralbevio.www.frame.base;

import android.os.Message;

import com.google.gson.Gson;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.interfaces.ICommonView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

public class HttpUtils {

    /**
     * 封装数据请求，返回统一预处理
     *
     * @param observable
     * @param <T>
     */
    public static <T, C> void getRespone(Observable<T> observable, final ICommonView presenter, final RequestConfig refreshConfig, final ApiConfig apiConfig, final Message msg, final Object... args) {
        observable
                .subscribeOn(Schedulers.io())//在io线程中执行请求
                .observeOn(AndroidSchedulers.mainThread())//在主线程中接收
                .subscribe(new BaseObserver() {
                    @Override
                    public void onBaseNext(Object value) {
                        // args must hold at least one element. A Class, which is itself a Type, is
                        // caught by this first branch; any other Type, such as a generic list
                        // type, takes the second; anything else, including null, passes the raw
                        // value through. Conversion turns the value into a string and parses it
                        // with Gson.
                        if (args[0] != null && args[0] instanceof Class) {
                            Class<?> caz = (Class<?>) args[0];
                            Object _obj = new Gson().fromJson(String.valueOf(value), caz);
                            presenter.onSuccess(refreshConfig, apiConfig, _obj, msg);

                        } else if (args[0] instanceof Type) {
                            Type caz = (Type) args[0];
                            Object _obj = new Gson().fromJson(String.valueOf(value), caz);
                            presenter.onSuccess(refreshConfig, apiConfig, _obj, msg);
                        } else {
                            presenter.onSuccess(refreshConfig, apiConfig, value, msg);

                        }
                    }

                    @Override
                    public void onBaseError(Throwable e) {
                        // Only the throwable's message reaches the view, and it may be null.
                        presenter.onError(refreshConfig, apiConfig, e.getMessage(), msg);
                    }
                });
    }


}
