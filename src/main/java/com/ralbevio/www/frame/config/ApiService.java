/*
 * Declares a Retrofit endpoint that form-posts a field map to the User_Wallets/getWalletLog path
 * and emits a parsed SuperBean.
 */
package com.ralbevio.www.frame.config;

import com.ralbevio.www.bean.SuperBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    String USERDATA = "http://backend.example/api/";
    @FormUrlEncoded
    @POST("User_Wallets/getWalletLog")
    Observable<SuperBean> userData(@FieldMap Map<String, Object> map);
}
