/*
 * Sends every error to the abstract onError(HFException), first wrapping any throwable that is not
 * already an ApiException. Completion is ignored, so subclasses react only to onNext and errors.
 */
package com.tellalix.opensdk.rx;

import com.tellalix.opensdk.ex.HFException;

import rx.Subscriber;

public abstract class ResponseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            onError((ApiException) throwable);
        } else {
            onError(new ApiException(throwable));
        }
    }

    /**
     * 错误回调
     */
    public abstract void onError(HFException throwable);

}
