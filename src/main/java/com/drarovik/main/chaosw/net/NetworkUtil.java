/*
 * Collects a request's parameters and works out the extra ones (agency_id, user token and an MD5
 * sign) that an interceptor adds. getAddParameters reads the marker headers through tokenOrEncrypt
 * and gathers the original parameters through getSignatureParameters: the query for GET, otherwise
 * the form, multipart text parts or JSON object. It then adds agency_id and the token as the case
 * requires and signs the combined map with signature. The returned map holds only the added
 * entries, not the original parameters. The lazily created singleton has no fields of its own.
 */
package com.drarovik.main.chaosw.net;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.BuildConfig;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;

public class NetworkUtil {

    // 标记头信息
    public static final String TOKEN = "token";
    /**
     * Marker headers: tokenOrEncrypt checks only whether a header with this name is present, never
     * its value.
     */
    public static final String ENCRYPT = "encrypt";

    public static final String AGENCY_ID = "agency_id";
    public static final String SIGN = "sign";
    /**
     * As a Java string this is two backslashes, which replaceAll reads as a regex matching one
     * literal backslash.
     */
    public static final String BACKSLASH = "\\\\";

    private static final String ENCODING = "UTF-8";
    /**
     * Appended after sorting, so it is always the last entry of the signed string; logs show it as
     * "key=***".
     */
    private static final String SECRET = "key=YOUR_SIGN_KEY";
    private static final String MULTIPARTBODYPAMPRE = "form-data; name=";
    private static final String TEXTCONTENTTYPE = "text";

    /**
     * Created on the first getInstance call; the instance holds no state, so every method gives
     * the same result on any instance.
     */
    private static NetworkUtil holder;
    public static NetworkUtil getInstance(){
        if (holder == null){
            synchronized (NetworkUtil.class){
                if (holder == null){
                    holder = new NetworkUtil();
                }
            }
        }
        return holder;
    }

    /****************************** 以下是请求参数拦截 ***************************/
    private static final int NOTOKENNOENCRYPT = -1;
    /**
     * Each constant names what getAddParameters adds. YESTOKEN means the user token is added;
     * YESENCRYPT means agency_id and sign are added.
     */
    private static final int YESTOKENYESENCRYPT = 0;
    private static final int NOTOKENYESENCRYPT = 1;
    private static final int YESTOKENNOENCRYPT = 2;

    /**
     * 根据请求头中的token、encrypt标记判断需要添加哪些参数
     * @return NOTOKENNOENCRYPT、YESTOKENYESENCRYPT、NOTOKENYESENCRYPT 或 YESTOKENNOENCRYPT
     */
    public int tokenOrEncrypt(Interceptor.Chain chain){

        int oriRequestIsT = 1 ;
        int oriRequestIsE = 1 ;
        Headers oriRequestHeaders = chain.request().headers();
        // A header's presence flips its flag from 1 to 0, so the header means "leave that part
        // out". No headers gives YESTOKENYESENCRYPT, only "token" gives NOTOKENYESENCRYPT, only
        // "encrypt" gives YESTOKENNOENCRYPT, and both give NOTOKENNOENCRYPT.
        for (int i = 0; i < oriRequestHeaders.size(); i++) {
            if(TOKEN.equals(oriRequestHeaders.name(i))){
                oriRequestIsT = 0 ;
            }
            if(ENCRYPT.equals(oriRequestHeaders.name(i))){
                oriRequestIsE = 0 ;
            }
        }

        // 请求头同时带有token和encrypt标记
        if(oriRequestIsT ==0 && oriRequestIsE == 0){
            return NOTOKENNOENCRYPT;
        }
        // 请求头既没有token也没有encrypt标记
        if(oriRequestIsT != 0 && oriRequestIsE != 0 ){
            return YESTOKENYESENCRYPT ;
        }else if(oriRequestIsT != 0){
            return YESTOKENNOENCRYPT ;
        }else {
            return NOTOKENYESENCRYPT ;
        }
    }

    /**
     * 前改变参数返回签名后的参数
     * @param parameter
     * @return
     */
    public HashMap<String, Object> Signature(HashMap<String, Object> parameter) {
        // 1、字典序排序， 2、拼接key
        List<String> listbefor = new ArrayList<>();
        // Same signing steps as signature, but the result is written under "sign" into the given
        // map, which is returned, so the map must not be null.
        if (!ObjectUtil.isNullOrEmpty(parameter)) {
            Set<Map.Entry<String, Object>> paramesSet = parameter.entrySet();
            for (Map.Entry<String, Object> entry : paramesSet) {
                if (entry.getValue() != null) {
                    // Entries with null values are dropped and values are trimmed. The whole
                    // "key=value" strings are sorted, so {b=2, a=1} signs "a=1&b=2&" followed by
                    // the SECRET entry.
                    listbefor.add(entry.getKey() + "=" + entry.getValue().toString().trim());
                }
            }
        }
        Collections.sort(listbefor);
        listbefor.add(SECRET);

        String befor = ObjectUtil.join("&", listbefor);
        String logText = befor.replace(SECRET, "key=***");
        LogUtils.d("拼接后的字符串:" + logText);


        // The URL-encoded form is only logged; the hash below is taken over the unencoded string,
        // which still holds the real SECRET.
        String urlEncode = logText  ;
        try {
            urlEncode = URLEncoder.encode(logText, ENCODING);
        } catch (UnsupportedEncodingException e) {
        }
        LogUtils.d("拼接后的转码字符串:" + urlEncode);
        // 生成签名
        String sign = EncryptUtils.encryptMD5ToString(befor).toLowerCase();
        LogUtils.d("生成签名:" + sign);
        parameter.put(SIGN, sign);
        return parameter;
    }

    /**
     * 获取get方式的签名参数
     * @param chain 拦截器对象
     * @return 返回请求参数
     */
    public HashMap<String,Object> getGetPam(Interceptor.Chain chain){
        HashMap<String,Object> getMap = new HashMap<>();
        HttpUrl httpUrl = chain.request().url();
        // A name with no value, as in "?a", stores null, which signature later skips; a repeated
        // name keeps only its last value.
        if(httpUrl!=null){
            for (int i = 0; i < httpUrl.querySize(); i++) {
                getMap.put(httpUrl.queryParameterName(i),httpUrl.queryParameterValue(i));
            }
        }
        return getMap;
    }

    /**
     * 获取json方式的签名参数
     * @param chain 拦截器对象
     * @return 返回请求参数
     */
    public HashMap<String,Object> getJsonPam(Interceptor.Chain chain) throws IOException {
        Buffer jsonbuffer = new Buffer();
        // A request with no body throws here; getAddParameters catches that and signs an empty map
        // instead.
        chain.request().body().writeTo(jsonbuffer);
        String jsonstr = jsonbuffer.readUtf8();
        // Numbers keep the text they were sent with (5, not 5.0), as the server signs them.
        HashMap<String,Object> jsonMap = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
                .create().fromJson(jsonstr, HashMap.class);
        // fromJson returns null for an empty body, which becomes an empty map here.
        if(jsonMap==null){
            jsonMap = new HashMap<>();
        }
        return jsonMap;
    }

    /**
     * 获取表单方式的签名参数
     * @param chain 拦截器对象
     * @return 返回请求参数
     */
    public HashMap<String,Object> getFormBodyPam(Interceptor.Chain chain){
        HashMap<String,Object> formBodyMap = new HashMap<>();
        // FormBody.value gives the decoded value, so the sign covers the plain text, not the
        // percent-encoded form; a repeated name keeps its last value.
        FormBody formBody = (FormBody) chain.request().body();
        if(formBody!=null){
            for (int i = 0; i < formBody.size(); i++) {
                formBodyMap.put(formBody.name(i),formBody.value(i));
            }
        }
        return formBodyMap;
    }

    /**
     * 获取多表单方式的签名参数
     * @param chain 拦截器对象
     * @return 返回请求参数
     */
    public HashMap<String,Object> getMultipartBodyPam(Interceptor.Chain chain) throws IOException {
        HashMap<String,Object> multipartBodyMap = new HashMap<>();
        MultipartBody multipartBody = (MultipartBody) chain.request().body();
        if(multipartBody!=null){
            List<MultipartBody.Part> list = multipartBody.parts();
            for (MultipartBody.Part part:list  ) {
                LogUtils.d("参数拦截器MultipartBody  ========================= part.body.value = "+ bodyToString(part.body()));
                LogUtils.d("参数拦截器MultipartBody  ========================= part.type.value = "+ part.body().contentType());
                // A part made from a plain string value has no content type and is a text value too.
                if(part.body().contentType() == null || TEXTCONTENTTYPE.equals(part.body().contentType().type())){
                    Headers headers = part.headers();
                    for (int i = 0; i <headers.size() ; i++) {
                        String header = headers.value(i);
                        LogUtils.d("参数拦截器header ========================= header.value = "+ header);
                        if(header.contains(MULTIPARTBODYPAMPRE)){
                            // For the header value form-data; name="title", the prefix is removed,
                            // backslashes are dropped and the surrounding quotes are trimmed,
                            // leaving title. Only the first matching header of each part is used.
                            String key = header.replace(MULTIPARTBODYPAMPRE,"").replaceAll(BACKSLASH,"");
                            if(key.startsWith("\"")){
                                key = key.substring(1,key.length());
                            }
                            if (key.endsWith("\"")) {
                                key = key.substring(0, key.length() - 1);
                            }
                            LogUtils.d("参数拦截器MultipartBody ========================= key.value = "+ key);
                            // The value stored is the part's body read as UTF-8 text.
                            multipartBodyMap.put(key,bodyToString(part.body()));
                            break;
                        }
                    }
                }
            }
        }
        return multipartBodyMap;
    }

    /**
     * Serialises the body into a fresh buffer and reads it back as UTF-8.
     */
    public String bodyToString(final RequestBody request) throws IOException {
        final Buffer buffer = new Buffer();
        request.writeTo(buffer);
        return buffer.readUtf8();
    }

    /**
     * 获取公共签名参数
     * @param chain 公共参数
     * @return
     */
    public HashMap<String,Object> getSignatureParameters(Interceptor.Chain chain) throws IOException {
        HashMap<String,Object> oriRequestMap = null ;
        String method=chain.request().method();
        // The method is compared exactly with "GET". Any other method, including one sent without
        // a body, takes the body branch.
        if (method.equals(HttpClient.GET)){
            //获取get的请求参数
            oriRequestMap = getGetPam(chain);
        } else {
            //判断请求参数是表单，多表单还是json
            RequestBody body = chain.request().body();
            if (body instanceof FormBody){
                //获取表单的请求参数
                oriRequestMap = getFormBodyPam(chain);
            } else if (body instanceof MultipartBody) {
                //获取多表单的请求参数
                oriRequestMap =getMultipartBodyPam(chain);
            } else {
                //获取json的请求参数
                oriRequestMap = getJsonPam(chain);
            }
        }
        return oriRequestMap;
    }
    /**
     * 标记参数合集
     * @return
     */
    public HashMap<String,Object> getAddParameters(Interceptor.Chain chain){
        HashMap<String,Object> addReqMap = new HashMap<>();
        HashMap<String,Object> oriReqMap = null ;//签名参数
        /** 获取需要签名的参数 **/
        try {
            // Any failure while reading the parameters, such as a missing body or text that is not
            // a JSON object, falls back to an empty map. The sign then covers only the entries
            // added below.
            oriReqMap = NetworkUtil.getInstance().getSignatureParameters(chain);
        }catch (Exception e){
            oriReqMap = new HashMap<>();
        }
        switch (NetworkUtil.getInstance().tokenOrEncrypt(chain)){
            case NOTOKENNOENCRYPT:
                break;
            case YESTOKENYESENCRYPT:
                // agency_id and the token go both into the signed map and into the returned map,
                // so the sign covers them together with the original parameters.
                oriReqMap.put(NetworkUtil.AGENCY_ID, BuildConfig.AGENCY_ID);
                addReqMap.put(NetworkUtil.AGENCY_ID, BuildConfig.AGENCY_ID);
                // An empty or missing token is neither added nor signed; the sign is then computed
                // without it.
                if (!ObjectUtil.isNullOrEmpty(UserDaoHelper.getUserToken())){
                    oriReqMap.put(NetworkUtil.TOKEN, UserDaoHelper.getUserToken());
                    addReqMap.put(NetworkUtil.TOKEN,UserDaoHelper.getUserToken());

                }
                //这里直接标记就会对签名参数加密
                addReqMap.put(NetworkUtil.SIGN, NetworkUtil.getInstance().signature(oriReqMap));
                break;
            case NOTOKENYESENCRYPT:
                oriReqMap.put(NetworkUtil.AGENCY_ID, BuildConfig.AGENCY_ID);
                addReqMap.put(NetworkUtil.AGENCY_ID, BuildConfig.AGENCY_ID);
                //这里直接标记就会对签名参数加密
                addReqMap.put(NetworkUtil.SIGN, NetworkUtil.getInstance().signature(oriReqMap));
                break;
            // Adds only the token here, with no agency_id and no sign.
            case YESTOKENNOENCRYPT:
                if(!ObjectUtil.isNullOrEmpty(UserDaoHelper.getUserToken())){
                    addReqMap.put(NetworkUtil.TOKEN, UserDaoHelper.getUserToken());
                }
                break;
            default:
                break;
        }
        return addReqMap;
    }

    /**
     * 获取签名
     *  注意：参数中含agency_id参数
     * @param parameter
     * @return 返回32位签名
     */
    public String signature(HashMap<String, Object> parameter) {
        // 1、字典序排序， 2、拼接key
        List<String> listbefor = new ArrayList<>();
        // Unlike Signature, this leaves the map unchanged and returns only the sign. The map
        // already holds agency_id, plus the token when present, from getAddParameters.
        if (!ObjectUtil.isNullOrEmpty(parameter)) {
            Set<Map.Entry<String, Object>> paramesSet = parameter.entrySet();
            for (Map.Entry<String, Object> entry : paramesSet) {
                if (entry.getValue() != null) {
                    listbefor.add(entry.getKey() + "=" + entry.getValue().toString().trim());
                }
            }
        }
        Collections.sort(listbefor);
        listbefor.add(SECRET);

        String befor = ObjectUtil.join("&", listbefor);
        String logText = befor.replace(SECRET, "key=***");
        LogUtils.d("拼接后的字符串:" + logText);

        String urlEncode = logText  ;
        try {
            urlEncode = URLEncoder.encode(logText, ENCODING);
        } catch (UnsupportedEncodingException e) {
        }
        LogUtils.d("拼接后url转义的字符串:" + urlEncode);
        // 生成签名
        String sign = EncryptUtils.encryptMD5ToString(befor).toLowerCase();
        LogUtils.d("生成签名:" + sign);
        return sign;
    }
}
