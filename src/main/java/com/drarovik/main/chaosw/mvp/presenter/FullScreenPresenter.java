/*
 * Reports video playback progress to the server; the reply is only logged and has no effect on the
 * player or view.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.net.BaseObserver;

public class FullScreenPresenter extends BasePresenter<BaseView> {
    public FullScreenPresenter(BaseView iView) {
        super(iView);
    }

    //上传播放记录
    public void uploadPlayRecord(ClassRecord record, long play_recording) {
        Log.i("JZVideoPlayer", "uploadPlayRecord:上传播放记录当前进度 " + play_recording);
        // play_recording is divided by 1000 with integer division before sending, so 95500 becomes
        // "95"; the lesson, type and class id come from record.
        addSubscribe(api.uploadPlayRecord("" + record.getLast_learn_lesson(), "" + (play_recording / 1000), record.getType(), "" + record.getClass_id()), new BaseObserver(mvpView, false) {
            @Override
            protected void onSuccees(Object t) {
                HttpData apis = (HttpData) t;
                logUploadSuccess(apis);
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String msg) {
                // A failed upload is only logged with the lesson and position, so the user sees
                // nothing and nothing is retried.
                LogUtils.d("上传播放记录失败" + "lesson_id:" + record.getLast_learn_lesson() + "play_recording:" + play_recording);
            }

            protected void logUploadSuccess(HttpData apis) {
                LogUtils.d("上传播放记录成功" + "lesson_id:" + record.getLast_learn_lesson() + "play_recording:" + play_recording);
            }
        });

    }


}
