/*
 * Runs as an OkHttp interceptor. For each call it takes the extra parameters that NetworkUtil
 * derives from the chain and rebuilds the request with them. The token and encrypt marker headers
 * are removed in every case, so they never reach the server. Form bodies are copied field by field
 * and the extras appended. Multipart bodies keep their boundary, type and parts and gain text
 * parts. Any other request gets the extras as query parameters. Every value is turned into text
 * with String.valueOf.
 */
package com.drarovik.main.chaosw.net.Interceptors;

import com.drarovik.main.chaosw.net.HttpClient;
import com.drarovik.main.chaosw.net.NetworkUtil;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Adds agency_id, token and sign to each request as its token/encrypt marker headers say
 * (NetworkUtil.getAddParameters): into a form or multipart body as fields, else into the query;
 * then it drops the marker headers.
 */
public class EncryptionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read from the chain while chain.request() still carries the marker headers. They are
        // removed only from the builder's copy.
        HashMap<String, Object> add = NetworkUtil.getInstance().getAddParameters(chain);
        Request.Builder builder = request.newBuilder()
                .removeHeader(NetworkUtil.TOKEN)
                .removeHeader(NetworkUtil.ENCRYPT);
        // An empty map leaves the body and URL unchanged, and only the headers are dropped.
        if (!add.isEmpty()) {
            RequestBody body = request.body();
            if (body instanceof FormBody) {
                FormBody form = (FormBody) body;
                FormBody.Builder newForm = new FormBody.Builder();
                for (int i = 0; i < form.size(); i++) {
                    // addEncoded copies names and values that are already encoded as they are, so
                    // they are not encoded twice. The extras go through add, which encodes them.
                    newForm.addEncoded(form.encodedName(i), form.encodedValue(i));
                }
                for (Map.Entry<String, Object> e : add.entrySet()) {
                    newForm.add(e.getKey(), String.valueOf(e.getValue()));
                }
                builder.method(request.method(), newForm.build());
            } else if (body instanceof MultipartBody) {
                MultipartBody multipart = (MultipartBody) body;
                // Reuses the old boundary and type, so the rebuilt body still matches its
                // multipart content type.
                MultipartBody.Builder newMultipart = new MultipartBody.Builder(multipart.boundary()).setType(multipart.type());
                for (MultipartBody.Part part : multipart.parts()) {
                    newMultipart.addPart(part);
                }
                for (Map.Entry<String, Object> e : add.entrySet()) {
                    newMultipart.addFormDataPart(e.getKey(), null,
                            RequestBody.create(HttpClient.TEXT, String.valueOf(e.getValue())));
                }
                builder.method(request.method(), newMultipart.build());
            } else {
                // GET, no body or a JSON body: the parameters go into the query
                HttpUrl.Builder url = request.url().newBuilder();
                for (Map.Entry<String, Object> e : add.entrySet()) {
                    // Appended after any existing query. For example, GET /a?x=1 with a token
                    // extra becomes /a?x=1&token=….
                    url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
                builder.url(url.build());
            }
        }
        return chain.proceed(builder.build());
    }
}
