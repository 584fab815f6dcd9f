package com.ralbevio.www.frame.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for one request: the reply goes to onBaseNext, a failure to onBaseError.
 */
public abstract class BaseObserver implements Observer<Object> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object value) {
        onBaseNext(value);
    }

    @Override
    public void onError(Throwable e) {
        onBaseError(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onBaseNext(Object value);

    public abstract void onBaseError(Throwable e);
}
