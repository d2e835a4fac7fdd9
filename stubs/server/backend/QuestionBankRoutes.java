/*
 * Part of the backend stand-in: the question bank (products of an exam, their subjects, chapters
 * and papers) from the seed's "products", "chapters" and "papers". tkproduct/gettiku comes without
 * a user, so its products are the exam's for sale.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuestionBankRoutes {

    static void register(Backend b) {
        b.route("tkproduct/gettiku", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : b.seed.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("exam_id").getAsString().equals(req.get("exam_id"))) list.add(product(b, p));
            }
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("banner", new ArrayList<>());
            home.put("list", list);
            return home;
        });
        b.route("tkproduct/getPackageSubject", req -> {
            JsonArray ids = find(b.seed.getAsJsonArray("products"), "id", req.need("product_id")).getAsJsonArray("subjects");
            List<JsonObject> subjects = new ArrayList<>();
            for (JsonElement exam : b.seed.getAsJsonArray("exams")) {
                for (JsonElement s : exam.getAsJsonObject().getAsJsonArray("children")) {
                    if (ids.contains(s.getAsJsonObject().get("id"))) subjects.add(s.getAsJsonObject());
                }
            }
            return subjects;
        });
        b.route("tkproduct/knowledge", req -> chapters(b, req.need("subjectId")));
        b.route("tkproduct/getPaperList", req -> {
            List<JsonObject> papers = new ArrayList<>();
            for (JsonElement e : b.seed.getAsJsonArray("papers")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("subject_id").getAsString().equals(req.get("subjectId"))
                        && p.get("type").getAsInt() == req.getInt("typeId", 0)) papers.add(summary(p));
            }
            int limit = Math.max(1, req.getInt("limit", 10));
            int from = Math.min(papers.size(), (req.getInt("page", 1) - 1) * limit);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", papers.subList(from, Math.min(papers.size(), from + limit)));
            page.put("page_total", (papers.size() + limit - 1) / limit);
            return page;
        });
        b.route("paper/detail", req -> {
            JsonObject paper = find(b.seed.getAsJsonArray("papers"), "id", req.need("paper_id"));
            JsonObject detail = summary(paper);
            Map<String, JsonObject> types = new LinkedHashMap<>();
            for (JsonElement e : paper.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject type = types.computeIfAbsent(q.get("type_name").getAsString(), name -> {
                    JsonObject t = new JsonObject();
                    t.addProperty("name", name);
                    t.addProperty("num", 0);
                    t.addProperty("score", 0);
                    return t;
                });
                type.addProperty("num", type.get("num").getAsInt() + 1);
                type.addProperty("score", type.get("score").getAsInt() + q.get("score").getAsInt());
            }
            detail.add("type_introduction", Backend.GSON.toJsonTree(types.values()));
            return detail;
        });
    }

    /** The product as the app reads it: one subject's id or none for a package, and its counts. */
    static JsonObject product(Backend b, JsonObject p) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "exam_id", "name", "price", "validity"}) out.add(key, p.get(key));
        JsonArray subjects = p.getAsJsonArray("subjects");
        out.addProperty("subject_id", subjects.size() == 1 ? subjects.get(0).getAsString() : "");
        int papers = 0, questions = 0;
        for (JsonElement s : subjects) {
            for (JsonElement paper : b.seed.getAsJsonArray("papers")) {
                if (paper.getAsJsonObject().get("subject_id").equals(s)) papers++;
            }
            for (JsonObject chapter : chapters(b, s.getAsString())) questions += chapter.get("item_num").getAsInt();
        }
        out.addProperty("paper_num", papers);
        out.addProperty("section_num", questions);
        return out;
    }

    /** A subject's chapters; each chapter counts its sections' questions, and its sections share its is_free. */
    private static List<JsonObject> chapters(Backend b, String subjectId) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement seeded = b.seed.getAsJsonObject("chapters").get(subjectId);
        if (seeded == null) return out;
        for (JsonElement e : seeded.getAsJsonArray()) {
            JsonObject chapter = e.getAsJsonObject().deepCopy();
            int total = 0;
            for (JsonElement s : chapter.getAsJsonArray("list")) {
                JsonObject section = s.getAsJsonObject();
                section.add("pid", chapter.get("id"));
                section.add("is_free", chapter.get("is_free"));
                total += section.get("item_num").getAsInt();
            }
            chapter.addProperty("pid", 0);
            chapter.addProperty("item_num", total);
            chapter.addProperty("childnum", chapter.getAsJsonArray("list").size());
            out.add(chapter);
        }
        return out;
    }

    /** A paper without its questions: the number of questions and the full score are counted. */
    private static JsonObject summary(JsonObject paper) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "name", "year", "type", "time"}) out.add(key, paper.get(key));
        out.addProperty("type_name", paper.get("type").getAsInt() == 1 ? "历年真题" : "模拟考试");
        int score = 0;
        for (JsonElement q : paper.getAsJsonArray("questions")) score += q.getAsJsonObject().get("score").getAsInt();
        out.addProperty("num", paper.getAsJsonArray("questions").size());
        out.addProperty("score", score);
        return out;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        throw new Backend.ApiError(404, "不存在");
    }
}
