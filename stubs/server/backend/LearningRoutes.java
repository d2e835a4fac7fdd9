/*
 * Part of the backend stand-in: the user's learning records, computed from what TopicRoutes keeps
 * on the user ("submissions", "wrong_items", "favorites"), the products the user owns (OrderRoutes'
 * record, filled on payment) and the course-study records in "class_records" (filled by the player).
 * personal/learning gives the latest course and question-bank records; Mytiku/get_list the bought
 * and answered products with the right/done/total counts; favorite/get_list and wrong_item/* the
 * favourite and wrong questions; record/* the answer records of chapters and papers; mycourse/*
 * the class records.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LearningRoutes {
    static final int RECENT = 5;

    static void register(Backend b) {
        b.loginRoute("personal/learning", req -> {
            List<Object> classes = TopicRoutes.list(req.user, "class_records");
            List<Map<String, Object>> tiku = new ArrayList<>();
            for (Map<String, Object> record : submissions(req.user, null)) {
                if (tiku.size() < RECENT) tiku.add(tiku(b, record));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("course", new ArrayList<>(classes.subList(0, Math.min(RECENT, classes.size()))));
            data.put("tiku", tiku);
            return data;
        });
        b.loginRoute("Mytiku/get_list", req -> myQuestionBanks(b, req.user));
        b.loginRoute("favorite/get_list", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (String itemId : TopicRoutes.map(req.user, "favorites").keySet()) {
                JsonObject q = TopicRoutes.question(b, itemId);
                q.addProperty("favorite", true);
                list.add(q);
            }
            return CourseRoutes.page(list, req.getInt("page", 1));
        });
        b.loginRoute("wrong_item/countInfo", req -> {
            Map<Integer, Map<String, Object>> types = new LinkedHashMap<>();
            for (JsonObject q : wrongItems(req.user, null)) {
                Map<String, Object> type = types.computeIfAbsent(q.get("type").getAsInt(), t -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("type", t);
                    m.put("name", q.get("type_name").getAsString());
                    m.put("num", 0);
                    return m;
                });
                type.put("num", (Integer) type.get("num") + 1);
            }
            return new ArrayList<>(types.values());
        });
        b.loginRoute("wrong_item/get_list", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : wrongItems(req.user, req.need("type"))) {
                JsonObject item = q.deepCopy();
                item.addProperty("user_answer", q.get("u_answer").getAsString());
                item.addProperty("favorite", TopicRoutes.map(req.user, "favorites").containsKey(q.get("id").getAsString()));
                list.add(item);
            }
            return CourseRoutes.page(list, req.getInt("page", 1));
        });
        b.loginRoute("record/get_knowledge", req -> records(b, req, "chapter"));
        b.loginRoute("record/get_paper", req -> records(b, req, "paper"));
        b.loginRoute("record/delete", req -> {
            Set<String> ids = new LinkedHashSet<>(Arrays.asList(req.need("ids").split(",")));
            String kind = "paper".equals(req.need("type")) ? "paper" : "chapter";
            if (!TopicRoutes.list(req.user, "submissions").removeIf(o -> kind.equals(((Map<?, ?>) o).get("type"))
                    && ids.contains(((Map<?, ?>) o).get("record_id")))) throw new Backend.ApiError(400, "记录不存在");
            return req.params.get("ids");
        });
        b.loginRoute("record/statistics", req -> {
            for (Map<String, Object> record : submissions(req.user, "paper".equals(req.need("type")) ? "paper" : "chapter")) {
                if (!record.get("record_id").equals(req.need("id"))) continue;
                Map<String, Object> out = new LinkedHashMap<>(record);
                out.put("recommend", new ArrayList<>());
                if ("paper".equals(record.get("type"))) out.put("info", TopicRoutes.ranking(b, req.user, (String) record.get("id")));
                return out;
            }
            throw new Backend.ApiError(404, "记录不存在");
        });
        b.loginRoute("mycourse/classes", req -> CourseRoutes.page(TopicRoutes.list(req.user, "class_records"), req.getInt("page", 1)));
        b.loginRoute("mycourse/delete", req -> {
            Set<String> ids = new LinkedHashSet<>(Arrays.asList(req.need("ids").split(",")));
            if (!TopicRoutes.list(req.user, "class_records").removeIf(o -> ids.contains(String.valueOf(((Map<?, ?>) o).get("class_id")))))
                throw new Backend.ApiError(400, "记录不存在");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("info", true);
            return data;
        });
    }

    /** The user's submissions of one kind ("paper", "chapter" or null for both), newest first. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> submissions(Backend.User user, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : TopicRoutes.list(user, "submissions")) {
            if (type == null || type.equals(((Map<?, ?>) o).get("type"))) out.add((Map<String, Object>) o);
        }
        Collections.reverse(out);
        return out;
    }

    private static List<JsonObject> wrongItems(Backend.User user, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (Object o : TopicRoutes.map(user, "wrong_items").values()) {
            JsonObject q = (JsonObject) o;
            if (type == null || q.get("type").getAsString().equals(type)) out.add(q);
        }
        return out;
    }

    /** What a submission answered: the paper (its name, subject and type) or the chapter or section. */
    private static JsonObject source(Backend b, Map<String, Object> record) {
        JsonObject out = new JsonObject();
        String id = (String) record.get("id");
        if ("paper".equals(record.get("type"))) {
            for (JsonElement e : b.seed.getAsJsonArray("papers")) {
                JsonObject paper = e.getAsJsonObject();
                if (!paper.get("id").getAsString().equals(id)) continue;
                out.add("name", paper.get("name"));
                out.add("subject_id", paper.get("subject_id"));
                out.add("type", paper.get("type"));
            }
            return out;
        }
        for (Map.Entry<String, JsonElement> subject : b.seed.getAsJsonObject("chapters").entrySet()) {
            for (JsonElement c : subject.getValue().getAsJsonArray()) {
                JsonObject chapter = c.getAsJsonObject();
                if (chapter.get("id").getAsString().equals(id)) out.add("name", chapter.get("title"));
                for (JsonElement s : chapter.getAsJsonArray("list")) {
                    if (s.getAsJsonObject().get("id").getAsString().equals(id)) out.add("name", s.getAsJsonObject().get("title"));
                }
                if (out.has("name") && !out.has("subject_id")) out.addProperty("subject_id", subject.getKey());
            }
        }
        out.addProperty("type", 0);
        return out;
    }

    /** A submission as an answer record: what was answered, how many were done and right, the score. */
    private static Map<String, Object> record(Backend b, Map<String, Object> record) {
        JsonObject source = source(b, record);
        int done = 0;
        for (Object row : (List<?>) record.get("sheet")) {
            if (!"".equals(((Map<?, ?>) row).get("answer"))) done++;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("record_id", Integer.valueOf((String) record.get("record_id")));
        out.put("id", Integer.valueOf((String) record.get("id")));
        out.put("name", source.get("name").getAsString());
        out.put("type", source.get("type").getAsInt());
        out.put("status", 1);
        out.put("score", String.valueOf(record.get("score")));
        out.put("done_num", done);
        out.put("right_num", record.get("right"));
        out.put("subject_id", source.get("subject_id").getAsInt());
        out.put("item_num", record.get("total"));
        out.put("create_time", record.get("date"));
        return out;
    }

    private static Map<String, Object> tiku(Backend b, Map<String, Object> record) {
        Map<String, Object> out = record(b, record);
        out.put("source_name", "paper".equals(record.get("type")) ? "paper" : "knowledge");
        return out;
    }

    private static Object records(Backend b, Backend.Req req, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> record : submissions(req.user, type)) list.add(record(b, record));
        return CourseRoutes.page(list, req.getInt("page", 1));
    }

    /**
     * The user's question banks: the bought products (with the end of their validity, in months)
     * and the products of the subjects answered; right and done count the answers, total the
     * questions of those products' subjects.
     */
    private static Map<String, Object> myQuestionBanks(Backend b, Backend.User user) {
        Set<String> answered = new LinkedHashSet<>();
        int right = 0, done = 0;
        for (Map<String, Object> submission : submissions(user, null)) {
            Map<String, Object> record = record(b, submission);
            answered.add(String.valueOf(record.get("subject_id")));
            right += (Integer) record.get("right_num");
            done += (Integer) record.get("done_num");
        }
        List<JsonObject> products = new ArrayList<>();
        Set<String> subjects = new LinkedHashSet<>();
        for (JsonElement e : b.seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            boolean own = OrderRoutes.bought(user).contains("tiku:" + p.get("id").getAsString());
            boolean used = false;
            for (JsonElement s : p.getAsJsonArray("subjects")) used |= answered.contains(s.getAsString());
            if (!own && !used) continue;
            JsonObject product = QuestionBankRoutes.product(b, p);
            if (own) {
                Calendar end = Calendar.getInstance();
                end.add(Calendar.MONTH, p.get("validity").getAsInt());
                product.addProperty("end_time", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(end.getTime()));
            }
            products.add(product);
            for (JsonElement s : p.getAsJsonArray("subjects")) subjects.add(s.getAsString());
        }
        int total = 0;
        for (JsonElement e : b.seed.getAsJsonArray("papers")) {
            JsonObject paper = e.getAsJsonObject();
            if (subjects.contains(paper.get("subject_id").getAsString())) total += paper.getAsJsonArray("questions").size();
        }
        for (String subject : subjects) {
            JsonElement chapters = b.seed.getAsJsonObject("chapters").get(subject);
            for (int i = 0; chapters != null && i < chapters.getAsJsonArray().size(); i++) {
                for (JsonElement s : chapters.getAsJsonArray().get(i).getAsJsonObject().getAsJsonArray("list")) {
                    total += s.getAsJsonObject().get("item_num").getAsInt();
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rightNumber", right);
        data.put("doneNumber", done);
        data.put("totalNumber", total);
        data.put("percentage", done == 0 ? "0%" : right * 100 / done + "%");
        data.put("products", products);
        return data;
    }
}
