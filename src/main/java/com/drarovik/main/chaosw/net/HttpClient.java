package com.drarovik.main.chaosw.net;

import com.drarovik.main.chaosw.config.Configuration;
import com.drarovik.main.chaosw.gson.DoubleDefault0Adapter;
import com.drarovik.main.chaosw.gson.IntegerDefault0Adapter;
import com.drarovik.main.chaosw.gson.LongDefault0Adapter;
import com.drarovik.main.chaosw.gson.StringDefault0Adapter;
import com.drarovik.main.chaosw.net.Interceptors.EncryptionInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.v;
import okhttp3.x;

import retrofit2.adapter.rxjava2.g;
import retrofit2.m;

public class HttpClient {

    public static final String POST = "POST";
    public static final String GET = "GET";

    public static final v TEXT = v.a("text/plain; charset=utf-8");
    public static final v STREAM = v.a("application/octet-stream");
    public static final v JSON = v.a("application/json; charset=utf-8");

    public static final Gson mGson = new GsonBuilder()
            .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
            .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
            .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
            .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
            .registerTypeAdapter(Long.class, new LongDefault0Adapter())
            .registerTypeAdapter(long.class, new LongDefault0Adapter())
            .registerTypeAdapter(String.class, new StringDefault0Adapter())
            .create();

    public static Api getRxRestService() {
        return HttpClient.RxServiceHolder.service;
    }

    private static class RxServiceHolder {
        private static Api service = HttpClient.RetrofitHolder.retrofit.a(Api.class);
    }

    private static class RetrofitHolder {
        private static m retrofit = new m.a()
                .a(Configuration.DOMAIN_NAME)
                .a(retrofit2.a.a.a.a(HttpClient.mGson))
                .a(retrofit2.a.b.c.a())
                .a(g.a())
                .a(Configuration.LOGCAT ? HttpClient.OkHttpHolder.client : HttpClient.OkHttpHolder.client.z().a(Proxy.NO_PROXY).a())
                .a();
    }

    private static class OkHttpHolder {
        private static final x.a builder = new x.a();
        private static x client = createBuilder()
                .a(60 * 1000L, TimeUnit.MILLISECONDS)
                .b(60 * 1000L, TimeUnit.MILLISECONDS)
                .a(true)
                .a();

        private static x.a createBuilder() {
            // 配置打印日志拦截器
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.a(Configuration.LOGCAT ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

            // 配置数据加密拦截器
            builder.a(new EncryptionInterceptor());
            // 配置网络日志拦截器
            builder.a(httpLoggingInterceptor);
            return builder;
        }
    }
}
