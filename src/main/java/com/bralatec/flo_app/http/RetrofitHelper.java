/*
 * Keeps one shared Retrofit and rebuilds it whenever the base URL from the network constants
 * changes, so services created afterwards use the new host.
 */
package com.bralatec.flo_app.http;

import com.bralatec.lib_base.constant.NetworkConstants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit the services are created from: the backend's base URL, Gson bodies, RxJava 2
 * observables.
 */
public class RetrofitHelper {
    private static Retrofit retrofit;
    private static String baseUrl;

    /**
     * Synchronized so that concurrent first calls build only one instance. getBaseUrl must not
     * return null, and Retrofit rejects a base URL that does not end in "/".
     */
    public static synchronized Retrofit getRetrofit() {
        String url = NetworkConstants.getBaseUrl();
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
