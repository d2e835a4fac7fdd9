/*
 * Builds the app's single Retrofit service for the Api interface, and the shared Gson that parses
 * its responses. Nested holder classes defer construction until getRxRestService is first called.
 * That call initialises the OkHttp client, then Retrofit, then the service, once each. Requests
 * pass through the encryption interceptor and then a logging interceptor, whose level follows
 * Configuration.LOGCAT.
 */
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
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpClient {

    /**
     * Method names that NetworkUtil compares with Request.method() to choose how parameters are
     * read.
     */
    public static final String POST = "POST";
    public static final String GET = "GET";

    public static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    public static final MediaType STREAM = MediaType.parse("application/octet-stream");
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Gson looks adapters up by exact type, so the project's default-0 adapters are registered for
     * both the boxed and the primitive form of int, double and long, plus String.
     */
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
        /**
         * A nested class is initialised on first access, so the JVM runs this once and
         * thread-safely without explicit locking.
         */
        private static Api service = HttpClient.RetrofitHolder.retrofit.create(Api.class);
    }

    private static class RetrofitHolder {
        /**
         * With LOGCAT off, newBuilder makes a copy of the client that ignores any system proxy
         * while keeping the same interceptors and timeouts.
         */
        private static Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Configuration.DOMAIN_NAME)
                .addConverterFactory(GsonConverterFactory.create(HttpClient.mGson))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(Configuration.LOGCAT ? HttpClient.OkHttpHolder.client : HttpClient.OkHttpHolder.client.newBuilder().proxy(Proxy.NO_PROXY).build())
                .build();
    }

    private static class OkHttpHolder {
        /**
         * Filled once by createBuilder during class initialisation; calling createBuilder again
         * would add both interceptors a second time.
         */
        private static final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        /**
         * 60 * 1000L ms is 60 seconds for both connect and read. retryOnConnectionFailure lets
         * OkHttp try again when a connection attempt fails.
         */
        private static OkHttpClient client = createBuilder()
                .connectTimeout(60 * 1000L, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000L, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();

        private static OkHttpClient.Builder createBuilder() {
            // 配置打印日志拦截器
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(Configuration.LOGCAT ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

            // 配置数据加密拦截器
            builder.addInterceptor(new EncryptionInterceptor());
            // 配置网络日志拦截器
            builder.addInterceptor(httpLoggingInterceptor);
            return builder;
        }
    }
}
