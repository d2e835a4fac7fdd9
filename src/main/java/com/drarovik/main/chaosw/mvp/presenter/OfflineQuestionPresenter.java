/*
 * Loads locally stored papers off the main thread and shows them on it. requestQuestion queries
 * PaperDaoHelper on a new thread, emits the result once and completes. The observer, running on
 * the main thread, replaces data in onNext and redraws the adapter in onComplete. On error it
 * empties data and redraws, so the view never keeps a stale list after a failed load.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.db.PaperDaoHelper;
import com.drarovik.main.chaosw.mvp.model.PaperBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OfflineQuestionPresenter extends BasePresenter<BaseView>{

    /**
     * The list the view's adapter shows; it is changed only on the main thread, through the
     * observer below.
     */
    public List<PaperBean> data;

    public OfflineQuestionPresenter(BaseView mvpView) {
        super(mvpView);
        data = new ArrayList<>();
    }



    public void requestQuestion(){
        // 在后台线程读取本地试卷，在主线程刷新列表
        Observable.create(new ObservableOnSubscribe<List<PaperBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PaperBean>> e) throws Exception {
                // The whole query result is emitted once. In RxJava 2 a null result makes onNext
                // throw, and the error path then clears the list.
                e.onNext(PaperDaoHelper.getInstance().query());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            @Override
            public void onNext(Object o) {
                // The observer is raw, so the emitted value arrives as Object and is cast back to
                // the list type.
                updatePapers((List<PaperBean>) o);
            }

            @Override
            protected void onStart() {
                super.onStart();
            }

            public void updatePapers(List<PaperBean> list) {
                data.clear();
                data.addAll(list);
            }

            @Override
            public void onError(Throwable e) {
                // Clearing data before the redraw means a failed load shows an empty list.
                data.clear();
                mvpView.refreshAdapter();
            }

            @Override
            public void onComplete() {
                mvpView.refreshAdapter();
            }
        });
    }
}
