/*
 * Backs the ask-question screen. It reads a class id, a lesson id and a mode type from the intent,
 * loads the spinner choices and builds the multipart request that submits the question. In mode 1
 * the class and lesson selector is shown, and request fetches the class-course tree and the
 * question types together. In any other mode only the types are fetched. selectData is where
 * spinner choices are written back into class_id, lesson_id and asktypevalue, which submit then
 * reads, and every file in files at submit time is uploaded.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import android.annotation.SuppressLint;
import android.view.View;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.AskType;
import com.drarovik.main.chaosw.mvp.model.ClassCourseAndType;
import com.drarovik.main.chaosw.mvp.model.GetClassCourse;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.mvp.view.iview.IAskQuestionsView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AskQuestionsPresenter extends BasePresenter<IAskQuestionsView> {
    /**
     * Holds the actual_value of the chosen question type. It is reset to "" whenever the type list
     * reloads, and submit only adds a type field when ObjectUtil.isNullOrEmpty does not flag it.
     */
    private String asktypevalue;
    public String class_id = "";
    public String lesson_id = "";
    public int type = 0;


    public List<GetClassCourse> classes = new ArrayList<>();//一级列表

    public List<File> files=new ArrayList<>();
    public List<GetClassCourse.LessonBean> lessons = new ArrayList<>();//二级列表

    public List<AskType> askTypes = new ArrayList<>();//问题类型列表

    public AskQuestionsPresenter(IAskQuestionsView askQuestionsActivity) {
        super(askQuestionsActivity);
        // Prefixing "" turns a missing extra into the text "null" rather than null. Later equals
        // and isEmpty calls therefore do not throw, and a missing lesson id still counts as
        // non-empty.
        class_id = "" + mvpView.getActivity().getIntent().getStringExtra("id");
        lesson_id = "" + mvpView.getActivity().getIntent().getStringExtra("lesson_id");
        // Defaults to 0 when the extra is absent, which selects the types-only path.
        type = mvpView.getActivity().getIntent().getIntExtra("type", 0);
        setUi();

    }

    private void setUi() {
        // Only 0 and 1 change the selector's visibility; any other type leaves the layout as
        // inflated.
        if (type == 0) {
            mvpView.setLinearLayout(View.GONE);
        } else if (type == 1) {
            mvpView.setLinearLayout(View.VISIBLE);
        }
    }


    @Override
    public void request() {
        if (type == 1) {
            getClassCourseAndType();
        } else {
            getAskType();
        }
    }

    private void getAskType() {
        Map<String, Object> params = new HashMap<>();
        params.put("name", "课程提问类型");
        addSubscribe(api.getAskType(params), new BaseObserver(mvpView, false) {
            @Override
            protected void onSuccees(Object o) {
                handleAskType((List<AskType>) o);
            }

            protected void handleAskType(List<AskType> askTypeList) {
                asktypevalue = "";
                askTypes.clear();
                askTypes.addAll(askTypeList);
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }
        });
    }

    /**
     * 一次性请求接口
     */
    @SuppressLint("CheckResult")
    private void getClassCourseAndType() {
        //拼接参数
        Map<String, Object> params = new HashMap<>();
        params.put("name", "课程提问类型");
        //创建被观察者
        Observable<HttpResult<List<GetClassCourse>>> classCourseTask = api.getClassCourse();
        Observable<HttpResult<List<AskType>>> askTypeTask = api.getAskType(params);
        // Zip waits for both requests and merges them; code and msg come from the class-course
        // result, or from the type result once the class-course one succeeded.
        Observable<HttpResult<ClassCourseAndType>> classCourseAndTypes = Observable.zip(classCourseTask, askTypeTask, (classCourseResult, askTypeResult) -> {
            HttpResult<ClassCourseAndType> result = new HttpResult<>();
            // If the class-course call failed, its code and msg are reported even when the type
            // call succeeded. Otherwise the type result's code decides how BaseObserver treats the
            // pair. Both result lists are copied into data either way.
            result.setCode(classCourseResult.isSuccess() ? askTypeResult.getCode() : classCourseResult.getCode());
            result.setMsg(classCourseResult.isSuccess() ? askTypeResult.getMsg() : classCourseResult.getMsg());
            ClassCourseAndType data = new ClassCourseAndType();
            data.classCourses = classCourseResult.getResult();
            data.types = askTypeResult.getResult();
            result.setData(data);
            return result;
        });

        //订阅被观察者
        addSubscribe(classCourseAndTypes, new BaseObserver(mvpView, false) {

            @Override
            protected void onSuccees(Object o) {
                handleCourseAndType((ClassCourseAndType) o);
            }

            protected void handleCourseAndType(ClassCourseAndType classCourseAndType) {
                classes.clear();
                classes.addAll(classCourseAndType.classCourses);

                // Pre-selection runs only when the intent supplied a lesson. Because a missing
                // extra became "null", it also runs then and simply finds no matching lesson.
                if (!lesson_id.isEmpty()) {
                    dataProcessing(classes);
                }
                // Reloading the type list clears any previously chosen type, since its index would
                // no longer match askTypes.
                asktypevalue = "";
                askTypes.clear();
                askTypes.addAll(classCourseAndType.types);

            }
            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();

            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }
        });

    }

    /**
     * 对数据进行处理
     *
     * @param classes
     */
    private void dataProcessing(List<GetClassCourse> classes) {
        // Class ids are compared as strings, since class_id is a String. If no class matches,
        // neither spinner is set and class_id and lesson_id keep their intent values.
        for (int i = 0; i < classes.size(); i++) {
            if (class_id.equals("" + classes.get(i).getClass_id())) {
                // selectData clears lesson_id, so keep the requested one
                String selectedLessonId = lesson_id;
                // selectData with "1" refills lessons with this class's lessons, so the lesson loop
                // below searches the matching list.
                mvpView.setSpinner1(selectData(i, "1"));
                List<GetClassCourse.LessonBean> lesson = classes.get(i).getLesson();
                for (int j = 0; j < lesson.size(); j++) {
                    // When no lesson matches, lesson_id stays empty after selectData(i, "1"), so
                    // submit in mode 1 stops and asks for a selection.
                    if (selectedLessonId.equals("" + lesson.get(j).getId())) {
                        mvpView.setSpinner2(selectData(j, "2"));
                    }
                }
            }
        }
    }

    /**
     * 选择完毕更新数据
     *
     * @param i
     */
    public String selectData(int i, String type) {
        // Type "1" picks a class, "2" a lesson within the class picked last and "3" a question
        // type. The return value is the text the spinner shows, and an unknown type returns ""
        // without changing anything. Picking a class empties lesson_id, so a lesson from the
        // previously chosen class cannot be submitted. i must be a valid index into the list being
        // read.
        if ("1".equals(type)) {
            lessons.clear();
            lessons.addAll(classes.get(i).getLesson());
            class_id = "" + classes.get(i).getClass_id();
            lesson_id = "";
            return classes.get(i).getClass_name();
        } else if ("2".equals(type)) {
            lesson_id = "" + lessons.get(i).getId();
            return lessons.get(i).getName();
        } else if ("3".equals(type)) {
            asktypevalue = askTypes.get(i).actual_value;
            return askTypes.get(i).show_value;
        }
        return "";
    }

    /**
     * 检测内容合理性
     *
     * @return
     */
    public boolean check() {
        // Only empty content is rejected, and submit does not call this method itself.
        if (mvpView.getQuestions().isEmpty()) {
            mvpView.Fail("请填写提问内容");
            return false;
        }
        return true;
    }

    /**
     * 提交
     */
    public void submit() {
        // Only mode 1 insists on a chosen lesson; in other modes lesson_id is sent as it came from
        // the intent.
        if (type == 1){
            if (lesson_id.isEmpty()){
                AppToast.showToast("请选择班级");
                return;
            }
        }
        // All fields go into one map first; the loop below turns File[] entries into file parts
        // and every other value into a text/plain body keyed by its name.
        HashMap<String, Object> params = new HashMap<>();
        params.put("lessonId", lesson_id);
        params.put("content", mvpView.getQuestions());
        if(!ObjectUtil.isNullOrEmpty(asktypevalue)){
            params.put("type", asktypevalue);
        }

        if (files.size() > 0) {
            File[] fileArray = new File[files.size()];
            //因为只能发送数组，所以将file放在数组中
            for (int i = 0; i < files.size(); i++) {
                fileArray[i] = files.get(i);
            }
            //将本地图片地址添加参数中
            params.put("file[]", fileArray);
        }

        HashMap<String, RequestBody> requestBodyMap = new HashMap<>();
        List<MultipartBody.Part> multipartBodyparts = new ArrayList<>();

        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() instanceof File[]) {
                File[] value = (File[]) param.getValue();
                for (int i = 0; i < value.length; i++) {
                    // Each file becomes its own part named "file[]" and carries its file name, so
                    // two images give two parts under the same name.
                    RequestBody requestBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), value[i]);
                    MultipartBody.Part multipartBodyPart = MultipartBody.Part.createFormData("file[]", value[i].getName(), requestBody);
                    multipartBodyparts.add(multipartBodyPart);
                }
            } else {
                RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), param.getValue().toString());
                requestBodyMap.put(param.getKey(), requestBody);
            }

        }
        addSubscribe(api.askQuestions(multipartBodyparts, requestBodyMap),
                new BaseObserver(mvpView, true) {
                    @Override
                    protected void onSuccees(Object o) {
                        handleSubmitted((HttpData) o);

                    }

                    protected void handleSubmitted(HttpData result) {

                        AppToast.showToast("提问成功");
                        // On success the screen closes. On failure only a toast appears and the
                        // screen stays open with its input kept.
                        mvpView.getActivity().finish();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        AppToast.showToast(msg);
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }
}
