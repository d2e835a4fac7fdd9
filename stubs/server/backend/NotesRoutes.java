/*
 * Part of the backend stand-in: notes, course questions and live lessons. Notes (taken at a second
 * of a lesson's video) and questions are kept on the user; the user's classes and live lessons come
 * from the seed's "courses" that the user owns (OrderRoutes.ownsClass). A live lesson's state follows
 * its times: 2 not started, 1 live, 3 ended; a recorded lesson's is 0.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NotesRoutes {
    private static final int PAGE = 10;
    /** The answer the app reads as HttpData. */
    private static final Map<String, Object> DONE = Collections.singletonMap("info", true);

    static void register(Backend b) {
        b.loginRoute("note/write", req -> {
            JsonObject lesson = CourseRoutes.lesson(b, req.need("lessonId"));
            Map<String, Object> note = new LinkedHashMap<>();
            note.put("id", Integer.parseInt(b.newId()));
            note.put("class_id", courseOf(b, req.need("lessonId")).get("id").getAsString());
            note.put("lesson_id", lesson.get("id").getAsInt());
            note.put("content", content(req));
            note.put("duration", req.getInt("pos", 0));
            note.put("update_time", now());
            note.put("lesson", Collections.singletonMap("name", lesson.get("name").getAsString()));
            list(req.user, "notes").add(0, note);
            return DONE;
        });
        b.loginRoute("note/get_list", req -> page(req, list(req.user, "notes")));
        b.loginRoute("note/edit", req -> {
            Map<String, Object> note = null;
            for (Map<String, Object> n : list(req.user, "notes")) {
                if (String.valueOf(n.get("id")).equals(req.need("id"))) note = n;
            }
            if (note == null) throw new Backend.ApiError(404, "笔记不存在");
            note.put("content", content(req));
            note.put("update_time", now());
            return DONE;
        });
        b.loginRoute("note/remove", req -> {
            List<String> ids = Arrays.asList(req.need("ids").split(","));
            list(req.user, "notes").removeIf(n -> ids.contains(String.valueOf(n.get("id"))));
            return DONE;
        });
        b.route("askanswer/askType", req -> b.seed.get("ask_types"));
        b.loginRoute("askanswer/add", req -> {
            if (req.get("content", "").trim().isEmpty()) throw new Backend.ApiError(400, "请填写提问内容");
            if (req.get("lessonId", "").isEmpty()) throw new Backend.ApiError(400, "请选择课时");
            JsonObject lesson = CourseRoutes.lesson(b, req.need("lessonId"));
            Map<String, Object> question = new LinkedHashMap<>();
            question.put("class_id", courseOf(b, req.need("lessonId")).get("id").getAsString());
            question.put("lesson_name", lesson.get("name").getAsString());
            question.put("content", req.need("content"));
            question.put("type", req.get("type", ""));
            question.put("add_time", now());
            question.put("reply", "");
            list(req.user, "questions").add(0, question);
            return DONE;
        });
        b.loginRoute("askanswer/get_list", req -> {
            List<Map<String, Object>> questions = new ArrayList<>();
            for (Map<String, Object> q : list(req.user, "questions")) {
                String isReply = req.get("is_reply", "");
                if (isReply.isEmpty() || isReply.equals(((String) q.get("reply")).isEmpty() ? "0" : "1")) questions.add(q);
            }
            return page(req, questions);
        });
        b.loginRoute("mycourse/getUserClassLesson", req -> {
            List<Map<String, Object>> classes = new ArrayList<>();
            for (JsonObject course : bought(b, req.user)) {
                List<Map<String, Object>> lessons = new ArrayList<>();
                for (JsonElement e : lessons(course)) {
                    Map<String, Object> lesson = new LinkedHashMap<>();
                    lesson.put("id", e.getAsJsonObject().get("id").getAsInt());
                    lesson.put("name", e.getAsJsonObject().get("name").getAsString());
                    lessons.add(lesson);
                }
                classes.add(klass(course, lessons));
            }
            return classes;
        });
        b.loginRoute("mycourse/live_lesson", req -> {
            List<Map<String, Object>> classes = new ArrayList<>();
            for (JsonObject course : bought(b, req.user)) {
                List<JsonObject> lessons = new ArrayList<>();
                for (JsonElement e : lessons(course)) {
                    if (e.getAsJsonObject().has("channel_id")) lessons.add(liveLesson(course, e.getAsJsonObject()));
                }
                if (!lessons.isEmpty()) classes.add(klass(course, lessons));
            }
            return classes;
        });
        b.loginRoute("play/get_live_lesson", req -> {
            JsonObject course = courseOf(b, req.need("lesson_id"));
            if (!OrderRoutes.ownsClass(b, req.user, course.get("id").getAsString())) throw new Backend.ApiError(403, "请先购买课程");
            return liveLesson(course, CourseRoutes.lesson(b, req.need("lesson_id")));
        });
    }

    private static List<JsonObject> bought(Backend b, Backend.User user) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement e : b.seed.getAsJsonArray("courses")) {
            if (OrderRoutes.ownsClass(b, user, e.getAsJsonObject().get("id").getAsString())) courses.add(e.getAsJsonObject());
        }
        return courses;
    }

    private static Iterable<JsonElement> lessons(JsonObject course) {
        return course.getAsJsonArray("versions").get(0).getAsJsonObject().getAsJsonArray("lessons");
    }

    private static Map<String, Object> klass(JsonObject course, List<?> lessons) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("class_id", course.get("id").getAsInt());
        m.put("class_name", course.get("title").getAsString());
        m.put("deadline", course.has("deadline") ? course.get("deadline").getAsString() : "");
        m.put("lesson", lessons);
        return m;
    }

    static JsonObject courseOf(Backend b, String lessonId) {
        for (JsonElement course : b.seed.getAsJsonArray("courses")) {
            for (JsonElement version : course.getAsJsonObject().getAsJsonArray("versions")) {
                for (JsonElement lesson : version.getAsJsonObject().getAsJsonArray("lessons")) {
                    if (lesson.getAsJsonObject().get("id").getAsString().equals(lessonId)) return course.getAsJsonObject();
                }
            }
        }
        throw new Backend.ApiError(404, "课时不存在");
    }

    /** The lesson with its class, teacher and live state (live_type) as of now. */
    static JsonObject liveLesson(JsonObject course, JsonObject seedLesson) {
        JsonObject lesson = seedLesson.deepCopy();
        lesson.addProperty("class_id", course.get("id").getAsInt());
        lesson.addProperty("teacher_name", course.get("teacher_name").getAsString());
        lesson.addProperty("live_type", liveType(lesson));
        return lesson;
    }

    /** A lesson's live state as of now: 0 a recorded lesson, 2 not started, 1 live, 3 ended. */
    static int liveType(JsonObject lesson) {
        if (!lesson.has("channel_id")) return 0;
        long now = System.currentTimeMillis();
        return now < time(lesson, "zb_stime") ? 2 : now < time(lesson, "zb_etime") ? 1 : 3;
    }

    private static long time(JsonObject lesson, String key) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(lesson.get(key).getAsString()).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String content(Backend.Req req) {
        String content = req.get("content", "").trim();
        if (content.isEmpty()) throw new Backend.ApiError(400, "请填写笔记内容");
        if (content.length() > 500) throw new Backend.ApiError(400, "笔记不能超过500字");
        return content;
    }

    /** One page of the class's entries ("classId" empty for all), newest first. */
    private static Map<String, Object> page(Backend.Req req, List<Map<String, Object>> all) {
        String classId = req.get("classId", "");
        List<Map<String, Object>> of = new ArrayList<>();
        for (Map<String, Object> m : all) {
            if (classId.isEmpty() || "null".equals(classId) || classId.equals(m.get("class_id"))) of.add(m);
        }
        int from = Math.max(0, req.getInt("page", 1) - 1) * PAGE;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("page_total", Math.max(1, (of.size() + PAGE - 1) / PAGE));
        page.put("list", of.subList(Math.min(from, of.size()), Math.min(from + PAGE, of.size())));
        return page;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Backend.User user, String key) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
