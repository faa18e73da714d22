/*
 * Builds a Retrofit instance over an OkHttp client with 12-second connect, read and write
 * timeouts, Gson conversion and an RxJava call adapter, and hands out OpenSdkService proxies from
 * it.
 */
package com.tellalix.opensdk.api;

import com.tellalix.opensdk.interceptor.LoggingInterceptor;
import com.tellalix.opensdk.interceptor.SignInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Api访问客户端
 */

public class ApiClient {

    private volatile static ApiClient instance;
    private Retrofit retrofit;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                instance = new ApiClient();
            }
        }
        return instance;
    }

    private ApiClient() {
        LoggingInterceptor httpLoggingInterceptor = new LoggingInterceptor();
        httpLoggingInterceptor.setLevel(LoggingInterceptor.LogLevel.BODY);

        // Application interceptors run in the order they are added, so the BODY-level logging
        // interceptor sees the request as the signing interceptor passes it on.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(12, TimeUnit.SECONDS)
                .readTimeout(12, TimeUnit.SECONDS)
                .writeTimeout(12, TimeUnit.SECONDS)
                .addInterceptor(new SignInterceptor())//签名
                .addInterceptor(httpLoggingInterceptor)//打印log
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("opensdk.api.url", "https://api.audio-sdk.example/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public OpenSdkService getApiService() {
        // retrofit.create builds a new proxy on each call, and all of them share the same OkHttp
        // client.
        return retrofit.create(OpenSdkService.class);
    }
}
