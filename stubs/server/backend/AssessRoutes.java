/*
 * Part of the backend stand-in: smart assessments. The user may assess only the subjects of the
 * question banks bought (OrderRoutes' record of what the user owns, e.g. "tiku:101").
 * assess/test draws a subject's questions from its papers and chapters, assess/knowledge_items
 * those of the chosen chapters; assess/submit grades them as TopicRoutes does and keeps the result
 * in data "assessments": the first assessment is the one handed in, or abandoned (exam/assess),
 * before any other, later whole-subject ones are full-real, chapter ones are phase assessments.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AssessRoutes {

    static void register(Backend b) {
        b.loginRoute("exam/getExamsSubject", req -> {
            Set<String> subjects = boughtSubjects(b, req.user);
            List<JsonObject> exams = new ArrayList<>();
            for (JsonElement e : b.seed.getAsJsonArray("exams")) {
                JsonObject exam = e.getAsJsonObject().deepCopy();
                List<JsonElement> kept = new ArrayList<>();
                for (JsonElement s : exam.getAsJsonArray("children")) {
                    if (subjects.contains(s.getAsJsonObject().get("id").getAsString())) kept.add(s);
                }
                if (kept.isEmpty()) continue;
                exam.add("children", Backend.GSON.toJsonTree(kept));
                exams.add(exam);
            }
            return exams;
        });
        b.loginRoute("exam/assess", req -> {
            req.user.data.put("assessed", true);
            return true;
        });
        b.loginRoute("assess/test", req -> subjectQuestions(b, req.user, req.need("id")));
        b.loginRoute("assess/knowledge_items", req -> chapterQuestions(b, req.user, req.need("ids")));
        b.loginRoute("assess/knowledge", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String subject : boughtSubjects(b, req.user)) {
                List<Map<String, Object>> chapters = new ArrayList<>();
                JsonElement seeded = b.seed.getAsJsonObject("chapters").get(subject);
                for (int i = 0; seeded != null && i < seeded.getAsJsonArray().size(); i++) {
                    JsonObject chapter = seeded.getAsJsonArray().get(i).getAsJsonObject();
                    int num = 0;
                    for (JsonElement s : chapter.getAsJsonArray("list")) num += s.getAsJsonObject().get("item_num").getAsInt();
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", chapter.get("id").getAsString());
                    row.put("title", chapter.get("title").getAsString());
                    row.put("item_num", num);
                    chapters.add(row);
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("subject_id", subject);
                row.put("title", subjectName(b, subject));
                row.put("knowledge", chapters);
                out.add(row);
            }
            return out;
        });
        b.unsignedRoute("assess/submit", req -> {
            if (req.user == null) throw new Backend.ApiError(501, "请先登录");
            boolean phase = req.get("ids") != null;
            List<JsonObject> questions = phase ? chapterQuestions(b, req.user, req.need("ids")) : subjectQuestions(b, req.user, req.need("id"));
            Map<String, String> answers = new LinkedHashMap<>();
            if (req.json.has("items")) {
                for (JsonElement e : req.json.getAsJsonArray("items")) {
                    answers.put(e.getAsJsonObject().get("item_id").getAsString(), e.getAsJsonObject().get("answer").getAsString());
                }
            }
            double score = 0;
            int right = 0;
            for (JsonObject q : questions) {
                double got = TopicRoutes.grade(q, answers.getOrDefault(q.get("id").getAsString(), ""));
                score += got;
                if (got == q.get("score").getAsDouble()) right++;
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("id", b.newId());
            record.put("type", phase ? 3 : req.user.data.containsKey("assessed") ? 2 : 1);
            record.put("name", phase ? "阶段测评" : subjectName(b, req.need("id")));
            record.put("score", score);
            record.put("right", right);
            record.put("total", questions.size());
            record.put("user_time", req.getInt("user_time", 0));
            record.put("date", TopicRoutes.now());
            TopicRoutes.list(req.user, "assessments").add(0, record);
            req.user.data.put("assessed", true);
            Map<String, Object> out = new LinkedHashMap<>(record);
            out.put("recommend", new ArrayList<>());
            return out;
        });
        b.loginRoute("assess/history", req -> {
            List<Object> list = new ArrayList<>();
            for (Object o : TopicRoutes.list(req.user, "assessments")) {
                if (((Map<?, ?>) o).get("type").equals(req.getInt("type", 0))) list.add(o);
            }
            int limit = 10, from = Math.min(list.size(), (Math.max(1, req.getInt("page", 1)) - 1) * limit);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", list.subList(from, Math.min(list.size(), from + limit)));
            page.put("page_total", (list.size() + limit - 1) / limit);
            return page;
        });
        b.loginRoute("assess/statistics", req -> {
            for (Object o : TopicRoutes.list(req.user, "assessments")) {
                if (((Map<?, ?>) o).get("id").equals(req.need("id"))) {
                    Map<String, Object> out = new LinkedHashMap<>((Map<String, Object>) o);
                    out.put("recommend", new ArrayList<>());
                    return out;
                }
            }
            throw new Backend.ApiError(404, "测评不存在");
        });
    }

    /** The subjects of the user's bought products. */
    private static Set<String> boughtSubjects(Backend b, Backend.User user) {
        Set<String> subjects = new LinkedHashSet<>();
        for (JsonElement e : b.seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!OrderRoutes.bought(user).contains("tiku:" + p.get("id").getAsString())) continue;
            for (JsonElement s : p.getAsJsonArray("subjects")) subjects.add(s.getAsString());
        }
        return subjects;
    }

    private static void checkBought(Backend b, Backend.User user, String subject) {
        if (!boughtSubjects(b, user).contains(subject)) throw new Backend.ApiError(403, "您还未购买相关题库");
    }

    /** A subject's questions: those of its papers and of its chapters. */
    private static List<JsonObject> subjectQuestions(Backend b, Backend.User user, String subject) {
        checkBought(b, user, subject);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement p : b.seed.getAsJsonArray("papers")) {
            JsonObject paper = p.getAsJsonObject();
            if (paper.get("subject_id").getAsString().equals(subject)) out.addAll(TopicRoutes.paperQuestions(b, paper.get("id").getAsString()));
        }
        JsonElement chapters = b.seed.getAsJsonObject("chapters").get(subject);
        for (int i = 0; chapters != null && i < chapters.getAsJsonArray().size(); i++) {
            out.addAll(TopicRoutes.chapterQuestions(b, chapters.getAsJsonArray().get(i).getAsJsonObject().get("id").getAsString()));
        }
        return out;
    }

    /** The questions of the chosen chapters (comma separated ids) of bought subjects. */
    private static List<JsonObject> chapterQuestions(Backend b, Backend.User user, String ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            List<JsonObject> questions = TopicRoutes.chapterQuestions(b, id.trim());
            checkBought(b, user, questions.get(0).get("subject_Id").getAsString());
            out.addAll(questions);
        }
        return out;
    }

    private static String subjectName(Backend b, String subject) {
        for (JsonElement e : b.seed.getAsJsonArray("exams")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("children")) {
                if (s.getAsJsonObject().get("id").getAsString().equals(subject)) return s.getAsJsonObject().get("name").getAsString();
            }
        }
        throw new Backend.ApiError(404, "科目不存在");
    }
}
