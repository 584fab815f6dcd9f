/*
 * Retrofit interface whose methods all take the full path through @Url and emit the raw response
 * as a String; the base address comes from the Retrofit instance.
 */
package com.ralbevio.www.frame.interfaces;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface INetService {
    @FormUrlEncoded
    @POST
    Observable<String> post_data(@Url String url, @FieldMap Map<String, Object> map);

    @GET
    Observable<String> get_data(@Url String url, @QueryMap Map<String, Object> map);
    /**
     * Sends exactly two parts, the file and its name field, as a multipart POST.
     */
    @Multipart
    @POST()
    Observable<String> file_connit(@Url String url,
                                   @Part MultipartBody.Part body, @Part MultipartBody.Part first_name);

    /**
     * Same JSON POST, with the extra value sent as a header named token.
     */
    @POST
    Observable<String> jsonData(@Url String url,@Body RequestBody body,@Header("token") String jtoken);
    @POST
    Observable<String> jsonData(@Url String url, @Body RequestBody requestBody);
}
