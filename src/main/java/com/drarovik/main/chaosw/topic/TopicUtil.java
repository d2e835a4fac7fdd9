package com.drarovik.main.chaosw.topic;

import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.event.TopicResultEvent;
import com.drarovik.main.chaosw.net.Api;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.util.TextViewUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The rules of answering: loading a session's questions, judging an answer and totting up a
 * submission.
 */
public class TopicUtil {
    /** Question type whose answer is several option letters. */
    public static final int MULTIPLE = 2;

    /**
     * Puts the loaded questions into the client. Shuffled when the client asks for random order;
     * when it continues a record, the answers given before are taken back and judged, and with
     * location on it moves to the first question still unanswered.
     */
    public static void handleTopic(TopicClient client, List<TopicBean> list) {
        client.setmTopic(list);
        List<TopicBean> topics = client.getTopic();
        // The shuffle comes before the scan, so firstOpen is a position in shuffled order.
        if (client.isRord()) Collections.shuffle(topics);
        int firstOpen = -1;
        for (int i = 0; i < topics.size(); i++) {
            TopicBean bean = topics.get(i);
            if (client.isContinue() && !ObjectUtil.isNullOrEmpty(bean.getU_answer())) {
                bean.setUser_answer(bean.getU_answer());
                bean.setIs_readHis(true);
                bean.setIs_show_Analysis(client.isOldShowAnswer());
                judge(bean);
            } else if (firstOpen < 0) {
                firstOpen = i;
            }
        }
        // With the first open at 0, or none open (-1), the current index is left as it is.
        if (client.isLocation() && firstOpen > 0) client.setCurrentIndex(firstOpen);
    }

    /**
     * Judges the user's answer and sets the question's correct flag and score. Letters and text are
     * compared without spaces or case. A multiple choice is right with all its letters in any
     * order; some right letters and no wrong one earn the question's minimum score.
     */
    public static boolean judge(TopicBean bean) {
        String user = normalize(bean.getUser_answer());
        String right = normalize(TextViewUtil.outText(bean.getAnswer()));
        boolean correct;
        String score;
        if (bean.getType() == MULTIPLE) {
            // An empty answer never counts as onlyRight, so it scores "0". For example, against
            // right "ABD": "AB" earns min, "ABC" earns "0", and "DBA" earns the full score.
            boolean onlyRight = !user.isEmpty();
            for (char c : user.toCharArray()) onlyRight &= right.indexOf(c) >= 0;
            correct = onlyRight && sorted(user).equals(sorted(right));
            // Scores stay strings, and toResult parses them as doubles, so getScore and getMin
            // must hold numbers.
            score = correct ? bean.getScore() : onlyRight ? bean.getMin() : "0";
        } else {
            correct = !user.isEmpty() && user.equals(right);
            score = correct ? bean.getScore() : "0";
        }
        bean.setCorrect(correct);
        bean.setUser_score(score);
        return correct;
    }

    /** Adds the option letter to a multiple-choice answer, or takes it out again; kept in order. */
    public static String toggle(String answer, String key) {
        // replace removes every occurrence of the key. For example, "AC" with "B" gives "ABC", and
        // "ABC" with "B" gives "AC".
        String letters = answer.contains(key) ? answer.replace(key, "") : answer + key;
        return sorted(letters);
    }

    /** Seconds as mm:ss, or h:mm:ss from an hour on. */
    public static String transferTime(long seconds) {
        // For example, 125 gives "02:05" and 3725 gives "1:02:05".
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** The questions of the session not answered right. */
    public static List<TopicBean> forError() {
        List<TopicBean> list = new ArrayList<>();
        for (TopicBean bean : TopicClient.getInstance().getTopic()) {
            if (!bean.isCorrect()) list.add(bean);
        }
        return list;
    }

    /** The modes that show the answers (reviews, favourites, records) rather than ask them. */
    public static boolean isAnswerMode(int mode) {
        return mode == 4 || mode == 5 || mode == 7 || mode == 8 || mode == 13;
    }

    /**
     * The result of the session: totals, score, knowledge points, and the JSON to submit (the
     * session's parameters, the token, the record, the time used and each answer).
     */
    public static TopicResultEvent toResult(TopicClient client, long seconds) {
        boolean paper = Api.SUBMIT_PAPER_URL.equals(client.getSubmit_url());
        boolean section = Api.SUBMIT_SECTION_URL.equals(client.getSubmit_url());
        int error = 0;
        double score = 0;
        Map<String, SiteBean> sites = new LinkedHashMap<>();
        List<String> items = new ArrayList<>();
        for (TopicBean bean : client.getTopic()) {
            // Every question is judged again so scores match the latest answers. An unanswered one
            // counts as an error with "0".
            if (!judge(bean)) error++;
            score += Double.parseDouble(bean.getUser_score());
            String knowledge = bean.getKnowledge_name();
            if (!ObjectUtil.isNullOrEmpty(knowledge)) {
                // LinkedHashMap keeps the knowledge points in the order first met.
                if (!sites.containsKey(knowledge)) sites.put(knowledge, new SiteBean(knowledge));
                sites.get(knowledge).add(bean.isCorrect());
            }
            // The item form follows the submit url: paper uses toJson3, section toJson1, and any
            // other url toJson2.
            items.add(paper ? bean.toJson3() : section ? bean.toJson1() : bean.toJson2());
        }
        // The params form the base object. token, record_id, user_time and items replace any
        // same-named keys.
        JsonObject data = client.getPam() == null ? new JsonObject() : new Gson().toJsonTree(client.getPam()).getAsJsonObject();
        data.addProperty("token", UserDaoHelper.getUserToken());
        data.addProperty("record_id", client.getRecordId());
        data.addProperty("user_time", seconds);
        // The items are joined and parsed back as one array, so each toJson must yield a single
        // JSON value.
        data.add("items", new JsonParser().parse("[" + ObjectUtil.join(",", items) + "]"));
        return new TopicResultEvent().setIs_paper(paper).setTotal(client.getTopic().size()).setError(error)
                .setUser_score(score).setScore(client.getScore()).setUser_time(seconds)
                .setSiteBeans(new ArrayList<>(sites.values())).setData(data.toString());
    }

    private static String normalize(String text) {
        // Null becomes empty. Whitespace is removed and Locale.US is used for upper case, so " a c
        // " gives "AC" in every locale.
        return text == null ? "" : text.replaceAll("\\s", "").toUpperCase(Locale.US);
    }

    private static String sorted(String letters) {
        char[] chars = letters.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }
}
