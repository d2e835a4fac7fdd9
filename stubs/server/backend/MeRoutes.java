/*
 * Part of the backend stand-in: the Me tab. Profile changes (name, email, password, the mobile in
 * two SMS steps, the avatar upload), the user's notices (seeded per user from "notices", read and
 * deleted here), about us and the help centre from the seed, feedback, and the results of the
 * question error reports kept on the user (User.reports).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MeRoutes {
    static void register(Backend b) {
        b.loginRoute("personal/logout", req -> {
            b.tokens.remove(req.user.token);
            req.user.token = null;
            return "退出成功";
        });
        b.loginRoute("personal/upload", req -> {
            byte[] file = req.files.get("file");
            if (file == null || file.length == 0) throw new Backend.ApiError(400, "请选择图片");
            String path = "upload/" + req.need("type") + "/" + req.user.id + ".jpg";
            b.uploads.put(path, file);
            req.user.head_pic = System.getProperty("chaosw.domain", "http://localhost:8780/") + path;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("fileUrl", req.user.head_pic);
            return data;
        });
        b.loginRoute("personal/reviseInfo", req -> {
            if (req.get("realname") != null) req.user.real_name = req.need("realname");
            if (req.get("email") != null) req.user.email = req.need("email");
            return null;
        });
        b.loginRoute("personal/updatePass", req -> {
            if (!req.need("pass").equals(req.user.password)) throw new Backend.ApiError(400, "原密码错误");
            String newpass = req.need("newpass");
            if (newpass.length() < 6 || newpass.length() > 20) throw new Backend.ApiError(400, "密码必须位于6位到20位之间");
            if (!newpass.equals(req.get("repass"))) throw new Backend.ApiError(400, "两次密码不一致");
            req.user.password = newpass;
            return "修改成功";
        });
        b.loginRoute("personal/updateMobile", req -> {
            if ("1".equals(req.get("step"))) {
                if (!req.need("mobile").equals(req.user.mobile)) throw new Backend.ApiError(400, "原手机号错误");
                checkCode(req.user.mobile, req.need("sms_code"));
                req.user.data.put("mobile_checked", true);
                return "验证成功";
            }
            if (req.user.data.remove("mobile_checked") == null) throw new Backend.ApiError(400, "请先验证原手机号");
            String mobile = req.need("new_mobile");
            if (AccountRoutes.find(b, mobile) != null) throw new Backend.ApiError(400, "该手机号已注册");
            checkCode(mobile, req.need("new_sms_code"));
            req.user.mobile = mobile;
            return null;
        });
        b.loginRoute("user/getInfo", req -> notices(b, req.user));
        b.loginRoute("user/noticeRead", req -> {
            for (Map<String, Object> notice : notices(b, req.user)) {
                if (same(notice, req.need("id"), req.need("type"))) notice.put("is_read", 1);
            }
            return "已读";
        });
        b.loginRoute("user/noticeDel", req -> {
            List<Map<String, Object>> notices = notices(b, req.user);
            for (JsonElement e : Backend.GSON.fromJson(req.need("param"), com.google.gson.JsonArray.class)) {
                JsonObject one = e.getAsJsonObject();
                notices.removeIf(notice -> same(notice, one.get("id").getAsString(), one.get("type").getAsString()));
            }
            return "删除成功";
        });
        b.route("personal/about_us", req -> b.seed.get("about_us"));
        b.route("personal/help_centre", req -> b.seed.get("help_centre"));
        b.route("personal/feedback", req -> {
            if (req.need("mobile").length() != 11) throw new Backend.ApiError(400, "手机号错误");
            Map<String, String> feedback = new LinkedHashMap<>();
            feedback.put("mobile", req.need("mobile"));
            feedback.put("content", req.need("content"));
            b.feedbacks.add(feedback);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("info", true);
            return data;
        });
        b.loginRoute("user/getCorrectItemList", req -> {
            int limit = Math.max(1, req.getInt("limit", 20));
            int from = Math.max(0, req.getInt("page", 1) - 1) * limit;
            List<Map<String, Object>> reports = new ArrayList<>(req.user.reports);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", reports.subList(Math.min(from, reports.size()), Math.min(from + limit, reports.size())));
            page.put("total", reports.size());
            return page;
        });
    }

    private static void checkCode(String mobile, String code) {
        if (!code.equals(AccountRoutes.smsCode(mobile))) throw new Backend.ApiError(400, "验证码错误");
    }

    private static boolean same(Map<String, Object> notice, String id, String type) {
        return String.valueOf(notice.get("id")).equals(id) && String.valueOf(notice.get("type")).equals(type);
    }

    /** The user's notices; the seed's join unread on first use. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> notices(Backend b, Backend.User user) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent("notices", k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : b.seed.getAsJsonArray("notices")) {
                Map<String, Object> notice = Backend.GSON.fromJson(e, LinkedHashMap.class);
                notice.put("id", e.getAsJsonObject().get("id").getAsInt());
                notice.put("type", e.getAsJsonObject().get("type").getAsInt());
                notice.put("is_read", 0);
                list.add(notice);
            }
            return java.util.Collections.synchronizedList(list);
        });
    }
}
