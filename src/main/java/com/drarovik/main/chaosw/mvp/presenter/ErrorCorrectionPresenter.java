/*
 * Sends an error report on a topic as a multipart request with optional image files and a few text
 * fields, then closes the activity on success or shows a toast on failure.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.view.activity.ErrorCorrectionActivity;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class ErrorCorrectionPresenter extends BasePresenter<ErrorCorrectionActivity> {
    public ErrorCorrectionPresenter(ErrorCorrectionActivity iView) {
        super(iView);
    }


    public void submit(List<File> files, String content, int errorType, int position) {
        final HashMap<String, RequestBody> uploadKey = new HashMap<>();
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Each file becomes its own part named "file[]", so the server receives them as one array;
        // a null or empty list sends no file parts.
        if (!ObjectUtil.isNullOrEmpty(files)) {
            for (File file : files) {
                RequestBody imageBodyPrameters = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
                MultipartBody.Part item = MultipartBody.Part.createFormData("file[]", file.getName(), imageBodyPrameters);
                parts.add(item);
            }
        }
        uploadKey.put("error_type", RequestBody.create(MediaType.parse("text/plain"), "" + errorType));//错误类型
        // position must be a valid index into TopicClient's current topic list, or get throws
        // before anything is sent.
        uploadKey.put("item_id", RequestBody.create(MediaType.parse("text/plain"), TopicClient.getInstance().getTopic().get(position).getId()));
        // An empty description is left out rather than sent as an empty field.
        if (!ObjectUtil.isNullOrEmpty(content))
            uploadKey.put("content", RequestBody.create(MediaType.parse("text/plain"), content));

        addSubscribe(api.topicfeedback(parts, uploadKey), new BaseObserver(mvpView, true) {
            @Override
            protected void onSuccees(Object t) {
                HttpData apis = (HttpData) t;
                onUploadSuccess(apis);
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String msg) {
                // The server's failure message is not shown, only a fixed upload-failed toast.
                AppToast.showToast("上传失败");
            }

            protected void onUploadSuccess(HttpData apis) {
                AppToast.showToast("上传成功");

                // The report screen closes only after the server accepted the upload.
                mvpView.finish();
            }
        });
    }
}
