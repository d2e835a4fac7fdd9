/*
 * Holds one exam question along with the user's answer and grading state, and turns it into the
 * JSON records sent back to the server. Many getters normalize on the way out. Empty scores get
 * defaults, and null lists and names are replaced. Text fields pass through TextViewUtil, and the
 * audio address is rewritten to plain http. The three toJson methods build records by string
 * concatenation from these getters, so a default applied in a getter also appears in the submitted
 * JSON. The class is Serializable, so it can be written with Java serialization along with the
 * session that holds its list.
 */
package com.drarovik.main.chaosw.topic;

import android.text.TextUtils;

import com.drarovik.main.chaosw.util.TextViewUtil;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 题目实体
 */
public class TopicBean implements Serializable {
    private int error_id;//错题ID
    private boolean favorite;//收藏
    private String record_id;//记录ID
    private String subject_Id;//科目ID

    private String id;
    private int paper_id;//试卷id
    private String paper_name;//试卷
    private String paper_score;//分数
    private String time;//时间
    private int type;//题型
    private String score = "";//分数
    private String min = "";//最低分
    private String content = "";//内容
    private String type_name = "";//题型名称
    private String answer = "";//答案
    private String analysis = "";//解析
    private String share_stem = "";//共享题干
    private List<TopicOption> options = new ArrayList<TopicOption>();//选项
    /**
     * Separate from user_answer; the JSON methods read user_answer and never this field.
     */
    private String u_answer = "";//用户的答案
    /**
     * Separate from is_correct, which is what the JSON methods send as correct.
     */
    private int u_correct;//是否正确
    /**
     * Separate from user_score, which is what toJson2 and toJson3 send as score.
     */
    private String u_score = "";//用户得分
    private int pid;//共享题干的ID
    public int paper_type;//试卷类型
    public int paper_time;
    private String knowledge_name = "";
    public int knowledge_id;//知识点id
    private String user_answer = "";
    private String user_score = "";//用户答对了多少分
    private boolean is_correct = false;//判断对错
    private boolean is_show_Analysis = false;//是否显示解析
    private boolean is_readHis = false;//是否被读取历史记录
    private String audio_address = "";//音频播放路径
    private long audio_duration = 0;//音频播放时长
    private String audio_item_num = "";//试题的子序号
    public boolean playAudioOver;//是否已经播放音频结束
    private int stru_id;//小题序号

    public String getAudio_address() {
        if (audio_address != null) {
            if (audio_address.contains("https")) {//统一使用http
                return audio_address.replace("https", "http");
            }
            return audio_address;
        }
        return "";
    }

    public void setAudio_address(String audio_address) {
        this.audio_address = audio_address;
    }

    public long getAudio_duration() {
        return audio_duration;
    }

    public void setAudio_duration(long audio_duration) {
        this.audio_duration = audio_duration;
    }

    public String getAudio_item_num() {
        return audio_item_num;
    }

    public void setAudio_item_num(String audio_item_num) {
        this.audio_item_num = audio_item_num;
    }

    public int getStru_id() {
        return stru_id;
    }

    public void setStru_id(int stru_id) {
        this.stru_id = stru_id;
    }

    public String getKnowledge_name() {
        // Only null is replaced; an empty string is returned as it is.
        return knowledge_name == null ? "" : knowledge_name;
    }

    public void setKnowledge_name(String knowledge_name) {
        this.knowledge_name = knowledge_name;
    }

    public int getError_id() {
        return error_id;
    }

    public void setError_id(int error_id) {
        this.error_id = error_id;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public int getPaper_score() {
        if (paper_score == null) {
            return 0;
        }
        // Parses the text as a double and truncates toward zero: "85.5" gives 85 and "-0.5" gives
        // 0. Null gives 0, but an empty or non-numeric string throws NumberFormatException.
        return (int) Double.valueOf(paper_score).doubleValue();
    }

    public void setPaper_score(String paper_score) {
        this.paper_score = paper_score;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getShare_stem() {
        return TextViewUtil.outNotBrHtml(share_stem);
    }

    public void setShare_stem(String share_stem) {
        this.share_stem = share_stem;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getU_correct() {
        return u_correct;
    }

    public void setU_correct(int u_correct) {
        this.u_correct = u_correct;
    }

    public String getU_answer() {
        return u_answer;
    }

    public void setU_answer(String u_answer) {
        this.u_answer = u_answer;
    }

    public String getU_score() {
        return u_score;
    }

    public void setU_score(String u_score) {
        this.u_score = u_score;
    }

    public boolean is_show_Analysis() {
        return is_show_Analysis;
    }

    public void setIs_show_Analysis(boolean is_show_Analysis) {
        this.is_show_Analysis = is_show_Analysis;
    }

    public boolean is_readHis() {
        return is_readHis;
    }

    public void setIs_readHis(boolean is_readHis) {
        this.is_readHis = is_readHis;
    }

    public String getUser_answer() {
        // Null and empty both become "", so the JSON methods never emit null as the answer.
        return TextUtils.isEmpty(user_answer) ? "" : user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getSubject_Id() {
        return subject_Id;
    }

    public void setSubject_Id(String subject_Id) {
        this.subject_Id = subject_Id;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    //分数，为空时使用1分
    public String getScore() {
        // Null also maps to "1". toJson3 sends this value as unit_score, so a question with no
        // score is submitted with unit_score "1".
        return TextUtils.isEmpty(score) ? "1" : score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    //避免最低分为null ,则使用0分
    public String getMin() {
        return TextUtils.isEmpty(min) ? "0" : min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * content is stored raw. getContent and getTextContent each derive a different rendering from
     * it through TextViewUtil on every call.
     */
    public String getContent() {
        return TextViewUtil.outHtml(content);
    }

    public String getTextContent() {
        return TextViewUtil.outText(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getAnswer() {
        return TextViewUtil.outHtml(answer);
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnalysis() {
        return TextViewUtil.outHtml(analysis);
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public List<TopicOption> getOptions() {
        // Recreates the list if a caller set it to null. It returns the live list, so adding to
        // the result changes this bean.
        if (options == null) {
            options = new ArrayList<TopicOption>();
        }
        return options;
    }

    public void setOptions(List<TopicOption> options) {
        this.options = options;
    }

    public String getUser_score() {
        // Null or empty becomes "0.0", which toJson2 and toJson3 then send as score.
        return TextUtils.isEmpty(user_score) ? "0" + ".0" : user_score;
    }

    public void setUser_score(String user_score) {
        this.user_score = user_score;
    }

    public boolean isCorrect() {
        return is_correct;
    }

    public void setCorrect(boolean correct) {
        this.is_correct = correct;
    }


    /**
     * 处理json数据给后台（含得分与小题序号）
     */
    public String toJson2() {

        // Only the answer goes through Gson, which quotes and escapes it; every other value is
        // pasted inside quotes as is, so numbers are sent as strings. With answer A, correct,
        // score "2.0", pid 0, id "15", stru_id 3 and type 1, the result is
        // {"answer":"A","correct":"1","score":"2.0","pid":"0","item_id":"15","stru_id":"3","type":"1"}.
        // A null id is written as "null".
        return "{\"answer\":" + new Gson().toJson(getUser_answer())//用户答案
                + "," + "\"correct\":" + "\"" + (isCorrect() ? 1 : 0) + "\""//是否正确 0错 ，1 对
                + "," + "\"score\":\"" + getUser_score() + "\""//得分
                + "," + "\"pid\":" + "\"" + getPid() + "\""//共享题干的ID
                + "," + "\"item_id\":" + "\"" + getId() + "\""
                + "," + "\"stru_id\":" + "\"" + getStru_id() + "\""//小题序号
                + "," + "\"type\":" + "\"" + getType() + "\""
                + "}";

    }


    /**
     * 处理json数据给后台
     */

    public String toJson1() {

        // Same shape as toJson2, but without the score and stru_id entries.
        return "{\"answer\":" + new Gson().toJson(getUser_answer())//用户答案
                + "," + "\"correct\":" + "\"" + (isCorrect() ? 1 : 0) + "\""//是否正确 0错 ，1 对
                + "," + "\"pid\":" + "\"" + getPid() + "\""//共享题干的ID
                + "," + "\"item_id\":" + "\"" + getId() + "\""
                + "," + "\"type\":" + "\"" + getType() + "\""
                + "}";

    }


    /**
     * 构造json数据给后台（模考）
     */
    public String toJson3() {

        // Drops pid and adds two entries: know_id from the public knowledge_id field, and
        // unit_score from getScore, so the "1" default applies here.
        return "{\"answer\":" + new Gson().toJson(getUser_answer())//用户答案
                + "," + "\"correct\":" + "\"" + (isCorrect() ? 1 : 0) + "\""//是否正确 0错 ，1 对
                + "," + "\"score\":\"" + getUser_score() + "\""//得分
                + "," + "\"item_id\":" + "\"" + getId() + "\""
                + "," + "\"type\":" + "\"" + getType() + "\""
                + "," + "\"know_id\":" + "\"" + knowledge_id + "\""//知识点ID
                + "," + "\"unit_score\":" + "\"" + getScore() + "\""//分数
                + "," + "\"stru_id\":" + "\"" + getStru_id() + "\""//小题序号
                + "}";
    }


}
