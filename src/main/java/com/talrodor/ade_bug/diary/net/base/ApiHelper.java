/*
 * Singleton that owns one OkHttpClient and builds Retrofit service proxies with Gson conversion
 * and RxJava call adaptation. buildRetrofit replaces the stored Retrofit on every call, and
 * createService uses whichever was built last. The two must therefore be called in that order:
 * createService before any build throws a NullPointerException.
 */
package com.talrodor.ade_bug.diary.net.base;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit（Gson + RxJava）构建：getInstance().buildRetrofit(base).createService(Api.class)。
 */
public class ApiHelper {
    private static ApiHelper instance;
    private final OkHttpClient client;
    private Retrofit retrofit;

    private ApiHelper() {
        // Shared by every Retrofit built here, so every service gets these connect, read and write
        // timeouts.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized ApiHelper getInstance() {
        if (instance == null) {
            instance = new ApiHelper();
        }
        return instance;
    }

    public synchronized ApiHelper buildRetrofit(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return this;
    }

    public synchronized <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
