/*
 * Supplies an RxJava transformer that subscribes on the io scheduler, maps each ResponseBean
 * through ResponseMapFunc, lets ErrorFunc replace errors, and observes on a scheduler that posts
 * to the main looper.
 */
package com.tellalix.opensdk.rx;

import android.os.Handler;
import android.os.Looper;

import com.tellalix.opensdk.entity.ResponseBean;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * 请求在 io 线程执行，结果经 ResponseMapFunc 解包、ErrorFunc 转换错误后回到主线程
 */
public class RxSchedulers {

    /**
     * Each task is posted to the main Looper, so under Robolectric results are only delivered when
     * that looper is run.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    });

    public static <T> Observable.Transformer<ResponseBean<T>, T> applySchedulers() {
        return new Observable.Transformer<ResponseBean<T>, T>() {
            @Override
            public Observable<T> call(Observable<ResponseBean<T>> observable) {
                // onErrorResumeNext follows map so errors thrown while mapping also go through
                // ErrorFunc; observeOn comes last so both outcomes arrive on the main thread.
                return observable.subscribeOn(Schedulers.io())
                        .map(new ResponseMapFunc<T>())
                        .onErrorResumeNext(new ErrorFunc<T>())
                        .observeOn(MAIN_THREAD);
            }
        };
    }

    /**
     * Same transformer as applySchedulers, under a second name.
     */
    public static <T> Observable.Transformer<ResponseBean<T>, T> ioToMain() {
        return applySchedulers();
    }
}
