/*
 * Turns any stream error into one carrying ApiException.from(throwable), so subscribers see one
 * exception type.
 */
package com.tellalix.opensdk.rx;

import rx.Observable;
import rx.functions.Func1;

public class ErrorFunc<R> implements Func1<Throwable, Observable<R>> {
    @Override
    public Observable<R> call(Throwable throwable) {
        return Observable.error(ApiException.from(throwable));
    }
}
