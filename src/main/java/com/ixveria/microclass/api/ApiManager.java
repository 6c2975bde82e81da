/*
 * Builds Retrofit clients for ApiService and ApiServiceNew, each aimed at one of the base URLs
 * held in static fields, with Gson for bodies and RxJava 1 call adapters so that calls return
 * Observables. initBaseUrl fills the three mutable base URLs and must run before any getter that
 * reads them. The DeYu, Shixun, Jifen and school getters build their Retrofit once and keep it in
 * a static field, so later edits to the URL fields never reach them. getApiService and getNewApi
 * build a fresh Retrofit and OkHttpClient on every call.
 */
package com.ixveria.microclass.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
    /**
     * Only getShixunApiService sets this field, lazily. getApiService declares a local with the
     * same name and leaves this field untouched.
     */
    public static Retrofit retrofit;
    public static Retrofit deYuRetrofit;
    public static Retrofit jifen;
    public static Retrofit schoolApi;

    public static String JiFenUrl="http://wx.campus-portal.example/";
    public static String SchoolApiUrl="http://fcl.pre.learning-hub.example/";
    public static String NewApiUrl="https://txopenapi.campus-portal.example/";
    /**
     * Null until initBaseUrl runs. Both getApiService and getShixunApiService read it.
     */
    public static String BaseUrl;
    public static String BaseWebUrl;
    public static String BaseDeYuUrl;

    /**
     * Points all three fields at one host, so plain, web and DeYu calls share a server unless the
     * fields are reassigned later.
     */
    public static void initBaseUrl(){
            BaseUrl="http://yun.campus-portal.example/";
            BaseWebUrl="http://yun.campus-portal.example/";
            BaseDeYuUrl="http://yun.campus-portal.example/";
    }
    public static ApiService getApiService(){

        OkHttpClient.Builder build=new OkHttpClient.Builder();
        // The local shadows the static retrofit field, so each call gets a new instance that reads
        // BaseUrl as it is right now.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(ApiManager.BaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(build.build())
                .build();
        return retrofit.create(ApiService.class);
    }
    public static ApiService getDeyuService(){

        // The first call fixes the base URL. No client() is set, so Retrofit supplies its own
        // default OkHttpClient.
        if (deYuRetrofit == null) {
            deYuRetrofit=new Retrofit.Builder()
                    .baseUrl(BaseDeYuUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return deYuRetrofit.create(ApiService.class);
    }
    public static ApiService getShixunApiService(){

        // Caches against BaseUrl as it stood on the first call, while getApiService keeps
        // following later changes to that field.
        if (retrofit == null) {
            retrofit=new Retrofit.Builder()
                    .baseUrl(ApiManager.BaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())

                    .build();
        }
        return retrofit.create(ApiService.class);
    }
    public static ApiService getJifenApi(){
        if (jifen == null) {
            jifen=new Retrofit.Builder()
                    .baseUrl(JiFenUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())

                    .build();
        }
        return jifen.create(ApiService.class);
    }
    public static ApiService schoolApi(){
        if (schoolApi == null) {
            schoolApi=new Retrofit.Builder()
                    .baseUrl(SchoolApiUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())

                    .build();
        }
        return schoolApi.create(ApiService.class);
    }
    public static ApiServiceNew getNewApi(){

        OkHttpClient.Builder build=new OkHttpClient.Builder();
        // The interceptor must be added before build.build(), because the client is created from
        // the builder's state at that moment. Only ApiServiceNew calls pass through it.
        build.addInterceptor(new MyHeadInterceptor());//给okhttp请求添加header

        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(NewApiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(build.build())
                .build();
        return retrofit.create(ApiServiceNew.class);
    }
}
