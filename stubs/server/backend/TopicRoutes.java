/*
 * Part of the backend stand-in: answering questions. paper/getInfo and chapter/get_list give the
 * questions of a paper, or of a chapter's sections (the seed's "chapter_questions", a section's
 * title as their knowledge point), with the user's favourites marked. paper/submit and
 * chapter/submit come unsigned with the token in their JSON; they grade the answers against the
 * seed's right answers, keep the submission on the user (the wrong answers also go into the user's
 * wrong-question book) and answer the score, the sheet, the courses of the questions' subjects and,
 * for a paper, the ranking of every user's last score. favorite/add and favorite/cancel,
 * wrong_item/remove and user/recovery (an error report with its pictures, in User.reports) keep
 * what the user sends.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class TopicRoutes {

    static void register(Backend b) {
        b.loginRoute("paper/getInfo", req -> forUser(req.user, paperQuestions(b, req.need("paperId"))));
        b.loginRoute("chapter/get_list", req -> forUser(req.user, chapterQuestions(b, req.need("id"))));
        b.unsignedRoute("paper/submit", req -> submit(b, req, "paper", req.need("paperId"), paperQuestions(b, req.need("paperId"))));
        b.unsignedRoute("chapter/submit", req -> submit(b, req, "chapter", req.need("id"), chapterQuestions(b, req.need("id"))));
        b.loginRoute("favorite/add", req -> {
            question(b, req.need("item_id"));
            map(req.user, "favorites").put(req.need("item_id"), new LinkedHashMap<>(req.params));
            return req.params.get("item_id");
        });
        b.loginRoute("favorite/cancel", req -> {
            if (map(req.user, "favorites").remove(req.need("item_id")) == null) throw new Backend.ApiError(400, "未收藏该题");
            return req.params.get("item_id");
        });
        b.loginRoute("wrong_item/remove", req -> {
            if (map(req.user, "wrong_items").remove(req.need("id")) == null) throw new Backend.ApiError(400, "错题不存在");
            return req.params.get("id");
        });
        b.loginRoute("user/recovery", req -> {
            int type = req.getInt("error_type", 0);
            if (type < 1 || type > 6) throw new Backend.ApiError(400, "请选择错误类型");
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("id", Integer.valueOf(b.newId()));
            report.put("item", question(b, req.need("item_id")));
            report.put("feedbackcontent", req.get("content", ""));
            report.put("feedbacktype", type);
            report.put("isprocess", 0);
            report.put("date", now());
            report.put("images", new ArrayList<>(req.files.values()));
            req.user.reports.add(report);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("info", true);
            return data;
        });
    }

    static List<JsonObject> paperQuestions(Backend b, String paperId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement p : b.seed.getAsJsonArray("papers")) {
            JsonObject paper = p.getAsJsonObject();
            if (!paper.get("id").getAsString().equals(paperId)) continue;
            for (JsonElement q : paper.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject().deepCopy();
                question.addProperty("paper_id", paper.get("id").getAsInt());
                question.addProperty("paper_name", paper.get("name").getAsString());
                question.add("subject_Id", paper.get("subject_id"));
                out.add(question);
            }
            return out;
        }
        throw new Backend.ApiError(404, "试卷不存在");
    }

    /** The questions of a section, or of every section of a chapter. */
    static List<JsonObject> chapterQuestions(Backend b, String id) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject seeded = b.seed.getAsJsonObject("chapter_questions");
        for (Map.Entry<String, JsonElement> subject : b.seed.getAsJsonObject("chapters").entrySet()) {
            for (JsonElement c : subject.getValue().getAsJsonArray()) {
                JsonObject chapter = c.getAsJsonObject();
                for (JsonElement s : chapter.getAsJsonArray("list")) {
                    JsonObject section = s.getAsJsonObject();
                    if (!id.equals(chapter.get("id").getAsString()) && !id.equals(section.get("id").getAsString())) continue;
                    JsonArray questions = seeded.getAsJsonArray(section.get("id").getAsString());
                    for (int i = 0; questions != null && i < questions.size(); i++) {
                        JsonObject question = questions.get(i).getAsJsonObject().deepCopy();
                        question.addProperty("subject_Id", subject.getKey());
                        question.add("knowledge_id", section.get("id"));
                        question.add("knowledge_name", section.get("title"));
                        out.add(question);
                    }
                }
            }
        }
        if (out.isEmpty()) throw new Backend.ApiError(404, "章节不存在");
        return out;
    }

    /** A question of a paper or a chapter by its id. */
    static JsonObject question(Backend b, String itemId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement p : b.seed.getAsJsonArray("papers")) all.addAll(paperQuestions(b, p.getAsJsonObject().get("id").getAsString()));
        for (Map.Entry<String, JsonElement> subject : b.seed.getAsJsonObject("chapters").entrySet()) {
            for (JsonElement c : subject.getValue().getAsJsonArray()) all.addAll(chapterQuestions(b, c.getAsJsonObject().get("id").getAsString()));
        }
        for (JsonObject q : all) {
            if (q.get("id").getAsString().equals(itemId)) return q;
        }
        throw new Backend.ApiError(404, "试题不存在");
    }

    private static List<JsonObject> forUser(Backend.User user, List<JsonObject> questions) {
        for (JsonObject q : questions) q.addProperty("favorite", map(user, "favorites").containsKey(q.get("id").getAsString()));
        return questions;
    }

    private static Map<String, Object> submit(Backend b, Backend.Req req, String type, String id, List<JsonObject> questions) {
        if (req.user == null) throw new Backend.ApiError(501, "请先登录");
        Map<String, String> answers = new LinkedHashMap<>();
        JsonArray items = req.json.has("items") ? req.json.getAsJsonArray("items") : new JsonArray();
        for (JsonElement e : items) {
            answers.put(e.getAsJsonObject().get("item_id").getAsString(), e.getAsJsonObject().get("answer").getAsString());
        }
        double score = 0, full = 0;
        int right = 0;
        List<Map<String, Object>> sheet = new ArrayList<>();
        for (JsonObject q : questions) {
            String itemId = q.get("id").getAsString();
            String answer = answers.getOrDefault(itemId, "");
            double full1 = q.get("score").getAsDouble();
            double got = grade(q, answer);
            full += full1;
            score += got;
            if (got == full1) right++;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("item_id", itemId);
            row.put("answer", answer);
            row.put("right_answer", q.get("answer").getAsString());
            row.put("correct", got == full1 ? 1 : 0);
            row.put("score", got);
            sheet.add(row);
            if (got < full1 && !wrongBookHas(req.user, itemId)) {
                String errorId = b.newId();
                JsonObject wrong = q.deepCopy();
                wrong.addProperty("error_id", Integer.valueOf(errorId));
                wrong.addProperty("u_answer", answer);
                map(req.user, "wrong_items").put(errorId, wrong);
            }
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("record_id", b.newId());
        record.put("type", type);
        record.put("id", id);
        record.put("score", score);
        record.put("total_score", full);
        record.put("right", right);
        record.put("total", questions.size());
        record.put("user_time", req.getInt("user_time", 0));
        record.put("date", now());
        record.put("sheet", sheet);
        list(req.user, "submissions").add(record);

        Map<String, Object> out = new LinkedHashMap<>(record);
        out.put("recommend", recommend(b, questions));
        if ("paper".equals(type)) out.put("info", ranking(b, req.user, id));
        return out;
    }

    /** The seed's courses of the questions' subjects, as the result report recommends them. */
    static List<Map<String, Object>> recommend(Backend b, List<JsonObject> questions) {
        Set<String> subjects = new LinkedHashSet<>();
        for (JsonObject q : questions) subjects.add(q.get("subject_Id").getAsString());
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : b.seed.getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject();
            if (!subjects.contains(course.get("subject_id").getAsString())) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", course.get("id").getAsString());
            m.put("name", course.get("title").getAsString());
            m.put("img", course.get("img").getAsString());
            m.put("price", course.get("price").getAsString());
            m.put("is_package", 0);
            out.add(m);
        }
        return out;
    }

    /** Every user's last score on the paper: the best, the user's place and how many are ranked. */
    static Map<String, Object> ranking(Backend b, Backend.User me, String paperId) {
        Set<Backend.User> users = new LinkedHashSet<>(b.users.values());
        users.addAll(b.tokens.values());
        double mine = lastScore(me, paperId), max = mine;
        int count = 0, above = 0;
        for (Backend.User user : users) {
            double last = lastScore(user, paperId);
            if (last < 0) continue;
            count++;
            max = Math.max(max, last);
            if (last > mine) above++;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("score", mine);
        info.put("max_score", (int) max);
        info.put("down", above + 1);
        info.put("count_num", count);
        return info;
    }

    private static double lastScore(Backend.User user, String paperId) {
        double last = -1;
        for (Object o : list(user, "submissions")) {
            Map<?, ?> record = (Map<?, ?>) o;
            if ("paper".equals(record.get("type")) && paperId.equals(record.get("id"))) last = (Double) record.get("score");
        }
        return last;
    }

    /**
     * The score of an answer: letters and text compare without spaces or case; a multiple choice
     * needs all its letters, and some right letters with no wrong one earn the question's min.
     */
    static double grade(JsonObject q, String answer) {
        String user = norm(answer), right = norm(q.get("answer").getAsString());
        double full = q.get("score").getAsDouble();
        if (user.isEmpty()) return 0;
        if (q.get("type").getAsInt() == 2) {
            for (char c : user.toCharArray()) if (right.indexOf(c) < 0) return 0;
            return sorted(user).equals(sorted(right)) ? full : q.has("min") ? q.get("min").getAsDouble() : 0;
        }
        return user.equals(right) ? full : 0;
    }

    private static boolean wrongBookHas(Backend.User user, String itemId) {
        for (Object o : map(user, "wrong_items").values()) {
            if (((JsonObject) o).get("id").getAsString().equals(itemId)) return true;
        }
        return false;
    }

    private static String norm(String text) {
        return text.replaceAll("\\s", "").toUpperCase(Locale.US);
    }

    private static String sorted(String text) {
        char[] chars = text.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Backend.User user, String key) {
        return (Map<String, Object>) user.data.computeIfAbsent(key, k -> new LinkedHashMap<String, Object>());
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Backend.User user, String key) {
        return (List<Object>) user.data.computeIfAbsent(key, k -> new ArrayList<>());
    }
}
