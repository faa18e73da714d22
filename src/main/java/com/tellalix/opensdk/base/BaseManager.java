/*
 * Issues catalogue requests (category tags, programs, album details, third-level lists) through
 * lazily created MusicProgramApi and MusicApi clients and hands each result to a RequestCallBack.
 * Every request applies the RxSchedulers.ioToMain transformer and subscribes with a
 * ResponseSubscriber that forwards values and errors to the callback. Each subscription is
 * registered in one shared CompositeSubscription. onDestroy clears that composite so pending
 * results are dropped, and because clear is used rather than unsubscribe, requests made afterwards
 * still run.
 */
package com.tellalix.opensdk.base;

import com.tellalix.opensdk.RequestCallBack;
import com.tellalix.opensdk.entity.AlbumDetailsBean;
import com.tellalix.opensdk.entity.CategoryTagsBean;
import com.tellalix.opensdk.entity.ProgramBean;
import com.tellalix.opensdk.entity.ThirdLevelModel;
import com.tellalix.opensdk.ex.HFException;
import com.tellalix.opensdk.music.MusicApi;
import com.tellalix.opensdk.music.MusicProgramApi;
import com.tellalix.opensdk.rx.ResponseSubscriber;
import com.tellalix.opensdk.rx.RxSchedulers;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseManager {
    /**
     * Stays null until the first request and is then reused for the instance's lifetime, which is
     * why onDestroy checks it for null.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * Created on first use by getCategoryTags or getPrograms, then reused.
     */
    private MusicProgramApi musicService;
    /**
     * Created on first use by getAlbumDetails or getThirdLevelList, then reused.
     */
    private MusicApi musicApi;

    /**
     * Every request method routes its subscription here so that onDestroy can cancel it.
     */
    protected void addSubscription(Subscription subscription) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
    }

    /**
     * Unsubscribes every registered request so no callback fires after the owner is gone.
     * CompositeSubscription.clear leaves the composite usable, so later additions are not
     * unsubscribed at once as they would be after unsubscribe().
     */
    public void onDestroy() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * Protected, so instances come from subclasses or from the same package.
     */
    protected BaseManager() {
    }

    /**
     * A null callBack is allowed and simply discards the outcome. onNext forwards each emitted
     * list to onSucceed and completion is ignored, so the callback hears only data or an error.
     */
    protected void getCategoryTags(String categoryId, int page, int pageSize, final RequestCallBack<List<CategoryTagsBean>> callBack) {
        if (musicService == null) {
            musicService = new MusicProgramApi();
        }
        addSubscription(
                musicService.getCategoryTags(categoryId, page, pageSize)
                        .compose(RxSchedulers.<List<CategoryTagsBean>>ioToMain())
                        .subscribe(new ResponseSubscriber<List<CategoryTagsBean>>() {
                            @Override
                            public void onError(HFException throwable) {
                                if (callBack != null) {
                                    callBack.onError(throwable);
                                }
                            }

                            // Not an override: a null-safe helper that onNext calls.
                            public void onSucceed(List<CategoryTagsBean> model) {
                                if (callBack != null) {
                                    callBack.onSucceed(model);
                                }

                            }

                            @Override
                            public void onNext(List<CategoryTagsBean> model) {
                                onSucceed(model);
                            }
                        })
        );
    }

    /**
     * The argument order differs from the API call: page moves to third place, ahead of source and
     * sort, while num stays last.
     */
    protected void getPrograms(String categoryId, String tagId, String source, String sort, int page, int num,
                               final RequestCallBack<List<ProgramBean>> callBack) {
        if (musicService == null) {
            musicService = new MusicProgramApi();
        }
        addSubscription(
                musicService.getPrograms(categoryId, tagId, page, source, sort, num)
                        .compose(RxSchedulers.<List<ProgramBean>>ioToMain())
                        .subscribe(new ResponseSubscriber<List<ProgramBean>>() {
                            @Override
                            public void onError(HFException throwable) {
                                if (callBack != null) {
                                    callBack.onError(throwable);
                                }
                            }

                            public void onSucceed(List<ProgramBean> model) {
                                if (callBack != null) {
                                    callBack.onSucceed(model);
                                }

                            }

                            @Override
                            public void onNext(List<ProgramBean> model) {
                                onSucceed(model);
                            }
                        })
        );
    }

    /**
     * Uses MusicApi rather than MusicProgramApi, passes the literal 1 as the fourth argument, and
     * delivers a single bean rather than a list.
     */
    protected void getAlbumDetails(String categoryId, String rankId, String albumId, final RequestCallBack<AlbumDetailsBean> callBack) {
        if (musicApi == null) {
            musicApi = new MusicApi();
        }
        addSubscription(
                musicApi.getAlbumDetails(categoryId, rankId, albumId, 1)
                        .compose(RxSchedulers.<AlbumDetailsBean>ioToMain())
                        .subscribe(new ResponseSubscriber<AlbumDetailsBean>() {
                            @Override
                            public void onError(HFException throwable) {
                                if (callBack != null) {
                                    callBack.onError(throwable);
                                }
                            }

                            public void onSucceed(AlbumDetailsBean model) {
                                if (callBack != null) {
                                    callBack.onSucceed(model);
                                }

                            }

                            @Override
                            public void onNext(AlbumDetailsBean model) {
                                onSucceed(model);
                            }
                        })
        );
    }

    /**
     * All nine filter and paging values pass straight through, in the same order, to
     * getThirdLevelModels.
     */
    protected void getThirdLevelList(String categoryId, String rankId, String albumId, String source,
                                     String sort, String type, String payType, int page, int num, final RequestCallBack<List<ThirdLevelModel>> callBack) {
        if (musicApi == null) {
            musicApi = new MusicApi();
        }
        addSubscription(
                musicApi.getThirdLevelModels(categoryId, rankId, albumId, source, sort, type, payType, page, num)
                        .compose(RxSchedulers.<List<ThirdLevelModel>>ioToMain())
                        .subscribe(new ResponseSubscriber<List<ThirdLevelModel>>() {
                            @Override
                            public void onError(HFException throwable) {
                                if (callBack != null) {
                                    callBack.onError(throwable);
                                }
                            }

                            public void onSucceed(List<ThirdLevelModel> model) {
                                if (callBack != null) {
                                    callBack.onSucceed(model);
                                }

                            }

                            @Override
                            public void onNext(List<ThirdLevelModel> model) {
                                onSucceed(model);
                            }
                        })
        );
    }
}
