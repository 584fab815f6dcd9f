package com.ralbevio.www.frame.base;

import com.ralbevio.www.frame.interfaces.INetService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit services. Replies are read as plain strings (parsed later by HttpUtils) and
 * returned as RxJava2 Observables. One service is kept per base url, so a changed
 * NetConfig.BASE_URL gets a new Retrofit.
 */
public class RetrofitManager {
    private static final int TIMEOUT = 15;//秒
    private static RetrofitManager instance;

    private final OkHttpClient okHttpClient;
    private final Map<String, INetService> services = new HashMap<>();

    private RetrofitManager() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    public synchronized INetService getINetService(String baseUrl) {
        INetService service = services.get(baseUrl);
        if (service == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            service = retrofit.create(INetService.class);
            services.put(baseUrl, service);
        }
        return service;
    }
}
