/*
 * Uploads a picture file as the user's avatar and stores the returned URL. uploadPictures turns
 * its parameter map into multipart parts for files and plain-text bodies for the rest, then sends
 * both to api.uploadFile. On success it writes the URL into the stored user and reports it to the
 * view; failures are logged and passed to Fail.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.HeadPic;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MePresenter extends BasePresenter<BaseView> {
    public MePresenter(BaseView baseView) {
        super(baseView);
    }

    public void uploadPictures(String path) {
        Map<String,Object> map=new HashMap<>();
        map.put("type","user");
        map.put("file",new File(path));
        LogUtils.d("参数"+map.toString());
        Map<String, RequestBody> params = new HashMap<>();
        List<MultipartBody.Part> list = new ArrayList<>();
        // Each value must be a File or a String. A file becomes a part named "file" carrying the
        // file's own name; any other value is cast to String and sent as a text body under its
        // key, so "type" goes out as the text "user".
        for (Map.Entry<String, Object> entity : map.entrySet()) {
            if (entity.getValue() instanceof File) {
                //区分文本和文件，组装MultipartBody
                File f = (File) entity.getValue();
                RequestBody requestBody = RequestBody.create(MediaType
                        .parse(MultipartBody.FORM.toString()), (File) entity.getValue());
                list.add(MultipartBody.Part.createFormData("file", f.getName(), requestBody));
            } else {
                RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), (String) entity.getValue());
                params.put(entity.getKey(), requestBody);
            }
        }
        addSubscribe(api.uploadFile(list, params), new BaseObserver(mvpView,true) {
            @Override
            protected void onSuccees(Object response) {
                saveHeadPic((HeadPic)response);
            }

            protected void saveHeadPic(final HeadPic data) {
                // The stored user is read, changed and written back before the view is told, so
                // the saved user already carries the new URL when successful runs.
                LoginBean user= UserDaoHelper.readUser();
                user.setHead_pic(data.getFileUrl());
                UserDaoHelper.updateUser(user);
                mvpView.successful(data.getFileUrl());
            }

            @Override
            protected void onFailure(String msg) {
                LogUtils.d(msg);
                mvpView.Fail(msg);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

}
