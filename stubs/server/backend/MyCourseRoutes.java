/*
 * Part of the backend stand-in: my courses and the player. A class or package is the user's only
 * once bought (OrderRoutes' "bought" set, filled when an order is paid, or by a test's own call to
 * buy()). It plays the lessons, keeps the last position of each lesson and a class record per class
 * for the Learning tab, and takes one review per bought class.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyCourseRoutes {

    static void register(Backend b) {
        b.loginRoute("mycourse/getCourse", req -> myCourses(b, req.user));
        b.loginRoute("mycourse/getPackageClass", req -> packageClasses(b, req.user, req.need("package_id")));
        b.loginRoute("play/videoVersion", req -> play(b, req));
        b.loginRoute("play/video", req -> play(b, req));
        b.loginRoute("play/playLog", req -> playLog(b, req));
        b.loginRoute("mycourse/getClassReview", req -> myReview(b, req.user, req.need("classId")));
        b.loginRoute("mycourse/review", req -> review(b, req));
    }

    /** For tests: the user has bought the class or package ("class" or "package") with this id. */
    public static void buy(Backend.User user, String type, String id) {
        OrderRoutes.bought(user).add(type + ":" + id);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Integer> positions(Backend.User user) {
        return (Map<String, Integer>) user.data.computeIfAbsent("play_positions", k -> Collections.synchronizedMap(new LinkedHashMap<String, Integer>()));
    }

    /** The class records (one per class, latest first) that the Learning tab lists. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> records(Backend.User user) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent("class_records", k -> Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
    }

    static Map<String, Object> record(Backend.User user, String classId) {
        for (Map<String, Object> r : records(user)) {
            if (String.valueOf(r.get("class_id")).equals(classId)) return r;
        }
        return null;
    }

    /** A class as my courses list it, with where its study stopped. */
    static Map<String, Object> summary(Backend.User user, JsonObject course) {
        Map<String, Object> m = new LinkedHashMap<>();
        Map<String, Object> r = record(user, course.get("id").getAsString());
        m.put("id", course.get("id").getAsString());
        m.put("type", "class");
        m.put("title", course.get("title").getAsString());
        m.put("img", course.get("img").getAsString());
        m.put("teacher_name", course.get("teacher_name").getAsString());
        m.put("rate", r == null ? "0%" : r.get("rate"));
        m.put("last_learn_lesson", r == null ? 0 : r.get("last_learn_lesson"));
        m.put("last_learn_time", r == null ? 0 : r.get("last_learn_time"));
        return m;
    }

    static Object myCourses(Backend b, Backend.User user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String goods : new ArrayList<>(OrderRoutes.bought(user))) {
            String id = goods.substring(goods.indexOf(':') + 1);
            for (JsonElement p : b.seed.getAsJsonArray("packages")) {
                if (!goods.startsWith("package:") || !p.getAsJsonObject().get("id").getAsString().equals(id)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", id);
                m.put("type", "package");
                m.put("title", p.getAsJsonObject().get("title").getAsString());
                m.put("img", p.getAsJsonObject().get("img").getAsString());
                m.put("agreement_log_id", unsigned(user, m.get("title")));
                out.add(m);
            }
            for (JsonElement c : b.seed.getAsJsonArray("courses")) {
                if (!goods.startsWith("class:") || !c.getAsJsonObject().get("id").getAsString().equals(id)) continue;
                Map<String, Object> m = summary(user, c.getAsJsonObject());
                m.put("agreement_log_id", unsigned(user, m.get("title")));
                out.add(m);
            }
        }
        return out;
    }

    /** The user's unsigned agreement for the goods of this title (OrderRoutes adds it on payment), else "". */
    static String unsigned(Backend.User user, Object title) {
        for (Map<String, Object> log : new ArrayList<>(OrderRoutes.agreements(user))) {
            if (title.equals(log.get("class_name")) && Integer.valueOf(0).equals(log.get("is_sign"))) return String.valueOf(log.get("id"));
        }
        return "";
    }

    static Object packageClasses(Backend b, Backend.User user, String packageId) {
        if (!OrderRoutes.bought(user).contains("package:" + packageId)) throw new Backend.ApiError(403, "您未购买该套餐");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement classId : CourseRoutes.find(b, "packages", packageId).getAsJsonArray("classes")) {
            out.add(summary(user, CourseRoutes.find(b, "courses", classId.getAsString())));
        }
        return out;
    }

    static boolean playable(Backend b, Backend.User user, JsonObject lesson, String classId) {
        return lesson.get("is_free").getAsInt() == 1 || OrderRoutes.ownsClass(b, user, classId);
    }

    /**
     * A class in the player: its lessons in the teacher version asked for (else the one of the lesson
     * asked for, else the first), and the recorded lesson to play: the one asked for, else the last
     * one studied, else the first that may play, with how far it was watched.
     */
    static Object play(Backend b, Backend.Req req) {
        Backend.User user = req.user;
        JsonObject course = CourseRoutes.find(b, "courses", req.need("id"));
        String classId = course.get("id").getAsString();
        Map<String, Object> r = record(user, classId);
        String asked = req.get("lesson_id", "0");
        String last = r == null ? "" : String.valueOf(r.get("last_learn_lesson"));
        JsonObject version = null;
        for (String wanted : new String[]{asked, last}) {
            for (JsonElement e : course.getAsJsonArray("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (version == null && (req.get("lesson_version", "").isEmpty() ? has(v, wanted) : v.get("lesson_version").getAsString().equals(req.get("lesson_version")))) version = v;
            }
        }
        if (version == null) version = course.getAsJsonArray("versions").get(0).getAsJsonObject();
        List<JsonObject> catalog = new ArrayList<>();
        Map<String, JsonObject> mayPlay = new LinkedHashMap<>();
        for (JsonElement e : version.getAsJsonArray("lessons")) {
            JsonObject lesson = e.getAsJsonObject().deepCopy();
            String id = lesson.get("id").getAsString();
            lesson.addProperty("is_free", playable(b, user, lesson, classId) ? 1 : 0);
            lesson.addProperty("class_id", course.get("id").getAsInt());
            lesson.addProperty("teacher_name", version.get("teacher_name").getAsString());
            lesson.addProperty("live_type", NotesRoutes.liveType(lesson));
            lesson.addProperty("already_time", positions(user).getOrDefault(id, 0));
            catalog.add(lesson);
            if (lesson.get("is_free").getAsInt() == 1 && lesson.get("live_type").getAsInt() == 0) mayPlay.put(id, lesson);
        }
        JsonObject current = mayPlay.containsKey(asked) ? mayPlay.get(asked) : mayPlay.containsKey(last) ? mayPlay.get(last)
                : mayPlay.isEmpty() ? null : mayPlay.values().iterator().next();
        List<Map<String, Object>> versions = new ArrayList<>();
        for (JsonElement e : course.getAsJsonArray("versions")) {
            Map<String, Object> choice = new LinkedHashMap<>();
            choice.put("lesson_version", e.getAsJsonObject().get("lesson_version").getAsString());
            choice.put("lesson_version_name", e.getAsJsonObject().get("lesson_version_name").getAsString());
            versions.add(choice);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("class_id", classId);
        m.put("class_name", course.get("title").getAsString());
        m.put("catalog", catalog);
        m.put("current_lesson_id", current == null ? 0 : current.get("id").getAsInt());
        m.put("video_url", current == null ? "" : CourseRoutes.videoUrl(current));
        m.put("already_time", current == null ? 0 : current.get("already_time").getAsInt());
        m.put("version", versions);
        m.put("current_lesson_version", version.get("lesson_version").getAsString());
        m.put("has_old", 0);
        m.put("year", 0);
        m.put("lesson_review_type", reviewOf(b, user, classId) == null ? 0 : 1);
        return m;
    }

    static boolean has(JsonObject version, String lessonId) {
        for (JsonElement l : version.getAsJsonArray("lessons")) {
            if (l.getAsJsonObject().get("id").getAsString().equals(lessonId)) return true;
        }
        return false;
    }

    /** Keeps how far (seconds) a lesson was watched, and the class record. */
    static Object playLog(Backend b, Backend.Req req) {
        String lessonId = req.need("lessonId");
        JsonObject course = CourseRoutes.lessonOf(b, lessonId)[0];
        JsonObject lesson = CourseRoutes.lesson(b, lessonId);
        int pos = req.getInt("pos", 0);
        positions(req.user).put(lessonId, pos);
        int all = 0, watched = 0;
        for (JsonElement v : course.getAsJsonArray("versions")) {
            for (JsonElement l : v.getAsJsonObject().getAsJsonArray("lessons")) {
                all++;
                if (positions(req.user).containsKey(l.getAsJsonObject().get("id").getAsString())) watched++;
            }
        }
        synchronized (records(req.user)) {
            Map<String, Object> r = record(req.user, course.get("id").getAsString());
            if (r != null) records(req.user).remove(r);
            r = new LinkedHashMap<>();
            r.put("class_id", course.get("id").getAsInt());
            r.put("type", req.get("type", "class"));
            r.put("product_name", course.get("title").getAsString());
            r.put("product_img", course.get("img").getAsString());
            r.put("last_learn_lesson", lesson.get("id").getAsInt());
            r.put("last_lesson_name", lesson.get("name").getAsString());
            r.put("last_learn_time", pos);
            r.put("rate", watched * 100 / all + "%");
            records(req.user).add(0, r);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("info", true);
        return m;
    }

    static JsonObject reviewOf(Backend b, Backend.User user, String classId) {
        for (JsonElement e : b.seed.getAsJsonArray("reviews")) {
            JsonObject review = e.getAsJsonObject();
            if (review.has("user_id") && review.get("user_id").getAsString().equals(user.id)
                    && review.get("class_id").getAsString().equals(classId)) return review;
        }
        return null;
    }

    static Object myReview(Backend b, Backend.User user, String classId) {
        JsonObject review = reviewOf(b, user, classId);
        if (review == null) throw new Backend.ApiError(404, "暂无评价");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("courseRating", review.get("course_star").getAsInt());
        m.put("teacherRating", review.get("teacher_star").getAsInt());
        m.put("content", review.get("content").getAsString());
        return m;
    }

    /** One review per bought class: stars 1-5 for the course and the teacher, and a text. */
    static Object review(Backend b, Backend.Req req) {
        JsonObject course = CourseRoutes.lessonOf(b, req.need("lessonId"))[0];
        String classId = course.get("id").getAsString();
        if (!OrderRoutes.ownsClass(b, req.user, classId)) throw new Backend.ApiError(403, "购买后才能评价");
        if (reviewOf(b, req.user, classId) != null) throw new Backend.ApiError(400, "您已评价过该课程");
        int courseStar = Math.round(Float.parseFloat(req.need("courseRating")));
        int teacherStar = Math.round(Float.parseFloat(req.need("teacherRating")));
        if (courseStar < 1 || courseStar > 5 || teacherStar < 1 || teacherStar > 5) throw new Backend.ApiError(400, "评分应为1到5星");
        JsonObject review = new JsonObject();
        review.addProperty("id", b.newId());
        review.addProperty("class_id", classId);
        review.addProperty("user_id", req.user.id);
        review.addProperty("user_name", req.user.user_name.isEmpty() ? req.user.mobile : req.user.user_name);
        review.addProperty("content", req.need("content"));
        review.addProperty("course_star", courseStar);
        review.addProperty("teacher_star", teacherStar);
        review.addProperty("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        review.add("likers", new com.google.gson.JsonArray());
        b.seed.getAsJsonArray("reviews").add(review);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("info", true);
        return m;
    }
}
