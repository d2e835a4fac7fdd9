/*
 * Part of the backend stand-in: the course store (classes, packages, banners, exam specials), course
 * details with their lessons, trial videos (small media files served here), sharing, and reviews
 * with likes counted per user. Paid lessons play only for a user who bought the class (OrderRoutes).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CourseRoutes {
    static final int PAGE = 5;

    static void register(Backend b) {
        b.route("course/getCourseList", req -> courseList(b, req));
        b.route("exam/getExamSpecial", req -> ofExam(b, "course_specials", req.need("exam_id")));
        b.route("course/getPackageList", req -> page(summaries(ofExam(b, "packages", req.need("exam_id"))), req.getInt("page", 1)));
        b.route("course/newDetail", req -> detail(b, req));
        b.route("course/detail", req -> detail(b, req));
        b.route("play/get_video", req -> playUrl(b, req.need("lesson_id"), req.user));
        b.route("course/Share", req -> share(b, req.need("class_id")));
        b.route("course/get_review", req -> reviews(b, req));
        b.loginRoute("course/upvote", req -> upvote(b, req));
        b.unsignedRoute("media/video.mp4", req -> {
            lesson(b, req.need("lesson"));
            return ("ftypmp42 lesson " + req.need("lesson")).getBytes(StandardCharsets.UTF_8);
        });
    }

    static String domain() {
        return System.getProperty("chaosw.domain", "http://localhost:8780/");
    }

    static List<JsonObject> ofExam(Backend b, String key, String examId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.seed.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("exam_id").getAsString().equals(examId)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject find(Backend b, String key, String id) {
        for (JsonElement e : b.seed.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Backend.ApiError(404, "内容不存在");
    }

    /** A class or package as the lists show it. */
    static List<Map<String, Object>> summaries(List<JsonObject> items) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject item : items) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"id", "title", "img", "price", "teacher_name"}) {
                if (item.has(k)) m.put(k, item.get(k).getAsString());
            }
            out.add(m);
        }
        return out;
    }

    static Map<String, Object> page(List<?> all, int page) {
        Map<String, Object> m = new LinkedHashMap<>();
        int from = Math.max(0, (page - 1) * PAGE);
        m.put("page_total", Math.max(1, (all.size() + PAGE - 1) / PAGE));
        m.put("list", all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
        return m;
    }

    /** The store of an exam: banners, subjects, the first hot packages and a page of one subject's classes. */
    static Object courseList(Backend b, Backend.Req req) {
        String examId = req.need("exam_id");
        JsonArray subjects = new JsonArray();
        for (JsonElement exam : b.seed.getAsJsonArray("exams")) {
            if (exam.getAsJsonObject().get("id").getAsString().equals(examId)) subjects = exam.getAsJsonObject().getAsJsonArray("children");
        }
        String subjectId = req.get("subject_id", subjects.size() > 0 ? subjects.get(0).getAsJsonObject().get("id").getAsString() : "");
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject course : ofExam(b, "courses", examId)) {
            if (course.get("subject_id").getAsString().equals(subjectId)) classes.add(course);
        }
        List<Map<String, Object>> packages = summaries(ofExam(b, "packages", examId));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("banner", ofExam(b, "course_banners", examId));
        m.put("subject", subjects);
        m.put("package", packages.subList(0, Math.min(3, packages.size())));
        m.put("class", page(summaries(classes), req.getInt("page", 1)));
        return m;
    }

    static String videoUrl(JsonObject lesson) {
        return domain() + "media/video.mp4?lesson=" + lesson.get("id").getAsString();
    }

    /** A class, or a package with one of its classes, in the teacher version asked for (else the first). */
    static Object detail(Backend b, Backend.Req req) {
        String id = req.need("id");
        Map<String, Object> m = new LinkedHashMap<>();
        List<String> reviewed = new ArrayList<>();
        List<Map<String, Object>> classes = new ArrayList<>();
        JsonObject shown;
        JsonObject course;
        if ("package".equals(req.get("type"))) {
            shown = find(b, "packages", id);
            course = null;
            for (JsonElement classId : shown.getAsJsonArray("classes")) {
                JsonObject c = find(b, "courses", classId.getAsString());
                Map<String, Object> choice = new LinkedHashMap<>();
                choice.put("id", c.get("id").getAsString());
                choice.put("name", c.get("title").getAsString());
                classes.add(choice);
                reviewed.add(classId.getAsString());
                if (course == null || classId.getAsString().equals(req.get("classId"))) course = c;
            }
        } else {
            shown = course = find(b, "courses", id);
            reviewed.add(id);
        }
        JsonArray versions = course.getAsJsonArray("versions");
        JsonObject version = versions.get(0).getAsJsonObject();
        List<Map<String, Object>> versionList = new ArrayList<>();
        for (JsonElement e : versions) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("lesson_version").getAsString().equals(req.get("lesson_version"))) version = v;
            Map<String, Object> choice = new LinkedHashMap<>();
            choice.put("lesson_version", v.get("lesson_version").getAsString());
            choice.put("lesson_version_name", v.get("lesson_version_name").getAsString());
            versionList.add(choice);
        }
        JsonArray lessons = new JsonArray();
        String videoUrl = "";
        int currentLesson = 0;
        for (JsonElement e : version.getAsJsonArray("lessons")) {
            JsonObject lesson = e.getAsJsonObject().deepCopy();
            lesson.addProperty("class_id", course.get("id").getAsInt());
            lesson.addProperty("teacher_name", version.get("teacher_name").getAsString());
            lesson.addProperty("live_type", 0);
            lessons.add(lesson);
            if (currentLesson == 0 && lesson.get("is_free").getAsInt() == 1) {
                currentLesson = lesson.get("id").getAsInt();
                videoUrl = videoUrl(lesson);
            }
        }
        m.put("id", id);
        m.put("title", shown.get("title").getAsString());
        m.put("price", shown.get("price").getAsString());
        m.put("video_url", videoUrl);
        m.put("class_id", course.get("id").getAsString());
        m.put("class_name", course.get("title").getAsString());
        m.put("classes", classes);
        m.put("version", versionList);
        m.put("current_lesson_version", version.get("lesson_version").getAsString());
        m.put("lessons", lessons);
        m.put("current_lesson_id", currentLesson);
        m.put("courseRating", rating(b, reviewed, "course_star"));
        m.put("teacherRating", rating(b, reviewed, "teacher_star"));
        return m;
    }

    /** The share of reviews giving 4 or 5 stars, e.g. "67%". */
    static String rating(Backend b, List<String> classIds, String star) {
        int all = 0, good = 0;
        for (JsonObject review : reviewsOf(b, classIds)) {
            all++;
            if (review.get(star).getAsInt() >= 4) good++;
        }
        return all == 0 ? "暂无评价" : Math.round(good * 100f / all) + "%";
    }

    static JsonObject lesson(Backend b, String lessonId) {
        return lessonOf(b, lessonId)[1];
    }

    /** The class that holds a lesson, and the lesson. */
    static JsonObject[] lessonOf(Backend b, String lessonId) {
        for (JsonElement course : b.seed.getAsJsonArray("courses")) {
            for (JsonElement version : course.getAsJsonObject().getAsJsonArray("versions")) {
                for (JsonElement lesson : version.getAsJsonObject().getAsJsonArray("lessons")) {
                    if (lesson.getAsJsonObject().get("id").getAsString().equals(lessonId)) return new JsonObject[]{course.getAsJsonObject(), lesson.getAsJsonObject()};
                }
            }
        }
        throw new Backend.ApiError(404, "课时不存在");
    }

    /** A lesson's video and how far (seconds) the user watched it. */
    static Object playUrl(Backend b, String lessonId, Backend.User user) {
        JsonObject[] found = lessonOf(b, lessonId);
        JsonObject lesson = found[1];
        if (lesson.get("is_free").getAsInt() != 1 && !OrderRoutes.ownsClass(b, user, found[0].get("id").getAsString())) throw new Backend.ApiError(403, "该课程不免费");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("video_url", videoUrl(lesson));
        m.put("already_time", user == null ? 0 : MyCourseRoutes.positions(user).getOrDefault(lessonId, 0));
        return m;
    }

    static Object share(Backend b, String classId) {
        JsonObject course = find(b, "courses", classId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", course.get("title").getAsString());
        m.put("content", "我正在学习《" + course.get("title").getAsString() + "》，一起来吧");
        m.put("img", course.get("img").getAsString());
        m.put("url", domain() + "share/course?id=" + classId);
        return m;
    }

    static List<JsonObject> reviewsOf(Backend b, List<String> classIds) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.seed.getAsJsonArray("reviews")) {
            if (classIds.contains(e.getAsJsonObject().get("class_id").getAsString())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** A page of the reviews of a class or of a package's classes, with the likes and the user's own. */
    static Object reviews(Backend b, Backend.Req req) {
        String id = req.need("id");
        List<String> classIds = new ArrayList<>();
        if ("package".equals(req.get("type"))) {
            for (JsonElement classId : find(b, "packages", id).getAsJsonArray("classes")) classIds.add(classId.getAsString());
        } else {
            classIds.add(id);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject review : reviewsOf(b, classIds)) {
            JsonArray likers = review.getAsJsonArray("likers");
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"id", "user_name", "content", "create_time"}) m.put(k, review.get(k).getAsString());
            m.put("digg", likers.size());
            m.put("is_digg", req.user != null && likers.contains(new JsonPrimitive(req.user.id)) ? 1 : 0);
            list.add(m);
        }
        return page(list, req.getInt("page", 1));
    }

    /** Likes a review for this user, or takes the like back. */
    static Object upvote(Backend b, Backend.Req req) {
        JsonObject review = find(b, "reviews", req.need("id"));
        JsonArray likers = review.getAsJsonArray("likers");
        JsonPrimitive user = new JsonPrimitive(req.user.id);
        if (!likers.remove(user)) likers.add(user);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("info", true);
        return m;
    }
}
