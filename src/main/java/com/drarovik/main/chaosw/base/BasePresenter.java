/*
 * Base MVP presenter that holds a view reference and the Api from HttpClient. It runs requests off
 * the main thread and keeps their observers in one CompositeDisposable, so detachView can cancel
 * them.
 */
package com.drarovik.main.chaosw.base;

import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.net.Api;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.net.HttpClient;
import com.drarovik.main.chaosw.net.transformer.ErrorTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<V> implements BasePresenterView {

    //RxJava的解绑
    public CompositeDisposable mCompositeDisposable;
    public V mvpView;
    public Api api;

    public BasePresenter(V mvpView) {
        this.mvpView = mvpView;
        this.api = HttpClient.getRxRestService();
    }

    /**
     * Clears the view first, then disposes pending requests; the owning activity or fragment calls
     * this during teardown.
     */
    public void detachView() {
        this.mvpView = null;
        onUnSubscribe();
    }

    /**
     * 解绑
     */
    public void onUnSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * 订阅Rx化请求，并登记以便解绑
     */
    public <T> void addSubscribe(Observable<HttpResult<T>> observable,BaseObserver observer) {
        // The composite is created on first use; the observer is registered before subscribing, so
        // disposal also covers a request still in flight.
        if(null == mCompositeDisposable){
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(observer);
        observable
                .subscribeOn(Schedulers.io()) // 运行在IO线程
                .compose(ErrorTransformer.getInstance()) // 统一错误异常处理
                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程处理
                .subscribeWith(observer);
    }


    @Override
    public void request() {

    }
}
