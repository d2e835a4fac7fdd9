/*
 * Runs requests through EncryptionInterceptor inside a real OkHttpClient whose second interceptor
 * captures the rewritten request and answers 200 without any network. Before each test user 7 with
 * token tok-7 is stored as signed in. Marker headers named token and encrypt, set to true, choose
 * which of agency_id, token and sign are added, and each test checks the result against
 * Backend.sign. send also checks that the marker headers are removed before the request goes out.
 */
package com.drarovik.main.chaosw.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.net.Interceptors.EncryptionInterceptor;

import backend.Backend;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each request is marked with agency_id, token and sign as its marker headers say. */
@RunWith(RobolectricTestRunner.class)
public class EncryptionInterceptorTest {

    /**
     * Set by the capturing interceptor on each call and returned by through.
     */
    private Request sent;

    @Before
    public void signIn() {
        LoginBean user = new LoginBean();
        user.setId("7");
        user.setToken("tok-7");
        UserDaoHelper.updateUser(user);
    }

    private Request through(RequestBody body, String... markers) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new EncryptionInterceptor())
                .addInterceptor(chain -> {
                    sent = chain.request();
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(null, "")).build();
                }).build();
        Request.Builder request = new Request.Builder().url("http://localhost/x").post(body);
        for (String marker : markers) request.header(marker, "true");
        client.newCall(request.build()).execute();
        return sent;
    }

    private Map<String, String> send(String... markers) throws Exception {
        // Two form fields, the name with spaces around it, so the fields that come back include
        // the originals.
        FormBody body = (FormBody) through(new FormBody.Builder().add("page", "2").add("name", " 张三 ").build(), markers).body();
        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i < body.size(); i++) fields.put(body.name(i), body.value(i));
        // The marker headers must never leave the client.
        assertNull(sent.header("token"));
        assertNull(sent.header("encrypt"));
        return fields;
    }

    @Test
    public void noMarkerSendsAgencyTokenAndTheSignOverAllFields() throws Exception {
        Map<String, String> fields = send();
        // agency_id is always 783 here, whatever the user.
        assertEquals("783", fields.get("agency_id"));
        assertEquals("tok-7", fields.get("token"));
        assertEquals(Backend.sign(fields), fields.get("sign"));
        // Changing any field value breaks the sign, so the sign covers the field values.
        fields.put("page", "3");
        assertFalse(Backend.sign(fields).equals(fields.get("sign")));
    }

    @Test
    public void aJsonNumberAndAPlainStringPartSignAsTheyWereSent() throws Exception {
        // For a JSON body the added fields come back as query parameters; user_time is signed as
        // "5", as it was sent.
        HttpUrl url = through(RequestBody.create(HttpClient.JSON, "{\"user_time\":5}")).url();
        Map<String, String> fields = new HashMap<>();
        fields.put("user_time", "5");
        for (String name : url.queryParameterNames()) fields.put(name, url.queryParameter(name));
        assertEquals(Backend.sign(fields), fields.get("sign"));

        MultipartBody parts = (MultipartBody) through(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("content", "你好").build()).body();
        fields.clear();
        for (MultipartBody.Part part : parts.parts()) {
            // A part's field name is taken from its Content-Disposition header and its value read
            // back as text.
            fields.put(part.headers().value(0).replaceAll(".*name=\"([^\"]*)\".*", "$1"), NetworkUtil.getInstance().bodyToString(part.body()));
        }
        assertEquals("你好", fields.get("content"));
        assertEquals(Backend.sign(fields), fields.get("sign"));
    }

    @Test
    public void tokenMarkerSignsWithoutTheToken() throws Exception {
        // The token marker drops the token but still adds agency_id and a sign over the rest.
        Map<String, String> fields = send("token");
        assertFalse(fields.containsKey("token"));
        assertEquals("783", fields.get("agency_id"));
        assertEquals(Backend.sign(fields), fields.get("sign"));
    }

    @Test
    public void encryptMarkerSendsOnlyTheToken() throws Exception {
        // The encrypt marker adds the token and nothing else.
        Map<String, String> fields = send("encrypt");
        assertEquals("tok-7", fields.get("token"));
        assertFalse(fields.containsKey("sign"));
        assertFalse(fields.containsKey("agency_id"));
    }

    @Test
    public void bothMarkersAddNothing() throws Exception {
        Map<String, String> fields = send("token", "encrypt");
        // With both markers only the original page and name fields remain.
        assertEquals(2, fields.size());
    }

    @Test
    public void loggedOutSendsNoToken() throws Exception {
        // With no stored user no token is added, but the request is still signed.
        UserDaoHelper.delUser();
        Map<String, String> fields = send();
        assertFalse(fields.containsKey("token"));
        assertTrue(fields.containsKey("sign"));
    }
}
