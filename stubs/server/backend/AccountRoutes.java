/*
 * Part of the backend stand-in: accounts. Sign-in checks the password held here and issues a
 * token; sign-up and password reset need the SMS code that user/getcode issued for the mobile.
 * No SMS is sent: the code is kept in memory and printed to the log ("SMS <mobile> <code>").
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountRoutes {
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    /** The code last sent to this mobile, as the user would read it from the SMS. */
    public static String smsCode(String mobile) {
        return codes.get(mobile);
    }

    static void register(Backend b) {
        b.route("user/getcode", req -> {
            String mobile = req.need("mobile");
            boolean known = find(b, mobile) != null;
            if ("register".equals(req.get("scene")) && known) throw new Backend.ApiError(400, "该手机号已注册");
            if ("findpassword".equals(req.get("scene")) && !known) throw new Backend.ApiError(400, "该手机号未注册");
            String code = String.valueOf(100000 + random.nextInt(900000));
            codes.put(mobile, code);
            System.out.println("SMS " + mobile + " " + code);
            return "验证码已发送";
        });
        b.route("user/register", req -> {
            String mobile = checkCode(req);
            if (find(b, mobile) != null) throw new Backend.ApiError(400, "该手机号已注册");
            Backend.User user = new Backend.User();
            user.id = b.newId();
            user.mobile = mobile;
            user.password = req.need("password");
            b.users.put(user.id, user);
            codes.remove(mobile);
            return signIn(b, user);
        });
        b.route("user/findpassword", req -> {
            String mobile = checkCode(req);
            Backend.User user = find(b, mobile);
            if (user == null) throw new Backend.ApiError(400, "该手机号未注册");
            user.password = req.need("password");
            codes.remove(mobile);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("info", true);
            return data;
        });
        b.route("user/login", req -> {
            Backend.User user = find(b, req.need("username"));
            if (user == null || !user.password.equals(req.get("password"))) throw new Backend.ApiError(400, "账号或密码错误");
            if (req.get("device_token") != null) user.data.put("device_token", req.get("device_token"));
            return signIn(b, user);
        });
    }

    private static String checkCode(Backend.Req req) {
        String mobile = req.need("mobile");
        if (!req.need("code").equals(codes.get(mobile))) throw new Backend.ApiError(400, "验证码错误");
        return mobile;
    }

    /** The account with this mobile or user name; the seed's accounts join on first use. */
    static Backend.User find(Backend b, String account) {
        for (Backend.User user : b.users.values()) {
            if (account.equals(user.mobile) || account.equals(user.user_name)) return user;
        }
        if (!b.seed.has("accounts")) return null;
        for (JsonElement e : b.seed.getAsJsonArray("accounts")) {
            JsonObject seed = e.getAsJsonObject();
            if (account.equals(seed.get("mobile").getAsString())) {
                Backend.User user = new Backend.User();
                user.id = b.newId();
                user.mobile = account;
                user.password = seed.get("password").getAsString();
                user.real_name = seed.get("real_name").getAsString();
                b.users.put(user.id, user);
                return user;
            }
        }
        return null;
    }

    /** A new token for the user, and the user as the app's LoginBean reads it. */
    private static Map<String, Object> signIn(Backend b, Backend.User user) {
        if (user.token != null) b.tokens.remove(user.token);
        user.token = UUID.randomUUID().toString().replace("-", "");
        b.tokens.put(user.token, user);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", user.id);
        bean.put("user_name", user.user_name);
        bean.put("real_name", user.real_name);
        bean.put("mobile", user.mobile);
        bean.put("email", user.email);
        bean.put("head_pic", user.head_pic);
        bean.put("token", user.token);
        bean.put("exam_id", user.exam_id);
        bean.put("agency_id", String.valueOf(Backend.AGENCY_ID));
        bean.put("is_assess", user.data.containsKey("assessed") ? 1 : 0);
        return bean;
    }
}
