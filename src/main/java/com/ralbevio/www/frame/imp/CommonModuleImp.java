/*
 * Builds and sends the actual HTTP calls for the presenter. Each method reads the path and payload
 * out of the objects array and gets an INetService for NetConfig.BASE_URL from RetrofitManager. It
 * then hands the resulting Observable to HttpUtils.getRespone together with the view, both config
 * values, the message and the whole objects array. Every method accepts two array layouts: when
 * objects[0] is a Class or Type, the payload starts at index 1, otherwise at index 0. An empty
 * array fails at objects[0] with ArrayIndexOutOfBoundsException.
 */
package com.ralbevio.www.frame.imp;

import android.os.Message;
import android.util.Log;

import com.ralbevio.www.frame.base.HttpUtils;
import com.ralbevio.www.frame.base.RetrofitManager;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.NetConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.interfaces.ICommonModule;
import com.ralbevio.www.frame.interfaces.ICommonView;
import com.ralbevio.www.frame.interfaces.INetService;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 真正处理业务逻辑
 */
public class CommonModuleImp implements ICommonModule {


    @Override
    public void post_data(ICommonView iCommonView, RequestConfig requestConfig, ApiConfig apiConfig, Message message, Object... objects) {
        // Layout [type, path, fieldMap], e.g. {SomeBean.class, path, map}; the cast throws
        // ClassCastException if slot 2 holds anything but a Map.
        if(objects[0] instanceof Class || objects[0] instanceof Type){
            Map<String,Object> map = (Map<String,Object>) objects[2];
            // Logs the form fields at error level; only this branch logs them.
            Log.e("map.toString", map.toString());
            // The whole array, type slot included, is forwarded unchanged to the response handler.
            HttpUtils.getRespone(RetrofitManager.getInstance()
                    .getINetService(NetConfig.BASE_URL)
                    .post_data(String.valueOf(objects[1])
                            ,map), iCommonView,requestConfig,apiConfig, message, objects);
        }else {
            // Layout [path, fieldMap]; the map is sent as form-encoded fields.
            Map<String,Object> map = (Map<String,Object>) objects[1];
            HttpUtils.getRespone(RetrofitManager.getInstance()
                    .getINetService(NetConfig.BASE_URL)
                    .post_data(String.valueOf(objects[0]), map), iCommonView,requestConfig, apiConfig,message,objects);
        }
    }

    @Override
    public void get_data(ICommonView iCommonView, RequestConfig requestConfig, ApiConfig apiConfig,Message message, Object... objects) {
        // Same two layouts as post_data, but here the map becomes URL query parameters instead of
        // form fields.
        if(objects[0] instanceof Class || objects[0] instanceof Type){
            Map<String,Object> map = (Map<String,Object>) objects[2];
            HttpUtils.getRespone(RetrofitManager.getInstance()
                    .getINetService(NetConfig.BASE_URL)
                    .get_data(String.valueOf(objects[1]), map), iCommonView,requestConfig, apiConfig,message, objects);
        }else {
            Map<String,Object> map = (Map<String,Object>) objects[1];
            HttpUtils.getRespone(RetrofitManager.getInstance()
                    .getINetService(NetConfig.BASE_URL)
                    .get_data(String.valueOf(objects[0]), map), iCommonView,requestConfig, apiConfig,message, objects);
        }
    }

    @Override
    public void file_data(ICommonView iCommonView, RequestConfig requestConfig, ApiConfig apiConfig,Message message, Object... objects) {
        // Layout [type, path, File, name], or [path, File, name] in the else branch; path is cast
        // rather than converted, so a non-String throws ClassCastException.
        if(objects[0] instanceof Class || objects[0] instanceof Type){
            String path  = (String) objects[1];
            File file = (File) objects[2];
            // The file travels as the part named "file", labelled with the file's own name.
            RequestBody req = RequestBody.create(MediaType.parse("file"),file);
            //请注意这里string和多部分拼接
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file",file.getName(),req);
            // The name slot goes through String.valueOf, so a null name is sent as the text
            // "null".
            MultipartBody.Part body1 = MultipartBody.Part.createFormData("name",String.valueOf(objects[3]));
            HttpUtils.getRespone(RetrofitManager.getInstance()
                    .getINetService(NetConfig.BASE_URL)
                    .file_connit(path,body,body1), iCommonView,requestConfig, apiConfig,message, objects);
        }else {
            String path  = (String) objects[0];
            File file = (File) objects[1];
            RequestBody req = RequestBody.create(MediaType.parse("file"),file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file",file.getName(),req);
            MultipartBody.Part body1 = MultipartBody.Part.createFormData("name",String.valueOf(objects[2]));
            HttpUtils.getRespone(RetrofitManager.getInstance()
                    .getINetService(NetConfig.BASE_URL)
                    .file_connit(path,body,body1), iCommonView,requestConfig, apiConfig,message, objects);
        }

    }

    @Override
    public void json_commit(ICommonView iCommonView,String paramn, RequestConfig requestConfig, ApiConfig apiConfig,Message message, Object... objects) {
        // The service is obtained once before branching because both layouts post the same JSON
        // body.
        INetService iNetService = RetrofitManager.getInstance()
                .getINetService(NetConfig.BASE_URL);
        // paramn is the JSON text the presenter took from the slot after the path; it is sent
        // as-is with content type application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),paramn);
        if(objects[0] instanceof Class || objects[0] instanceof Type){
            HttpUtils.getRespone(iNetService.jsonData(String.valueOf(objects[1]),body), iCommonView, requestConfig,apiConfig,message,objects);
        }else {
            HttpUtils.getRespone(iNetService.jsonData(String.valueOf(objects[0]),body), iCommonView, requestConfig,apiConfig,message,objects);
        }
    }

}
