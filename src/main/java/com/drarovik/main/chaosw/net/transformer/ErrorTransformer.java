package com.drarovik.main.chaosw.net.transformer;

import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.net.RestException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Unwraps HttpResult: success passes its data on, any other code becomes a RestException;
 * a success without data is code 101, which BaseObserver hands on as onNext(null).
 */
public class ErrorTransformer<T> implements ObservableTransformer<HttpResult<T>, T> {

    /**
     * apply keeps no state, so this one instance is cast to serve every T.
     */
    private static final ErrorTransformer INSTANCE = new ErrorTransformer();

    @SuppressWarnings("unchecked")
    public static <T> ErrorTransformer<T> getInstance() {
        return (ErrorTransformer<T>) INSTANCE;
    }

    @Override
    public ObservableSource<T> apply(Observable<HttpResult<T>> upstream) {
        return upstream.map(result -> {
            if (!result.isSuccess()) {
                throw new RestException(result.getCode(), result.getMsg());
            }
            // RxJava 2 allows no null items, so a missing result travels as error 101 instead.
            if (result.getResult() == null) {
                throw new RestException(101, result.getMsg());
            }
            return result.getResult();
        });
    }
}
