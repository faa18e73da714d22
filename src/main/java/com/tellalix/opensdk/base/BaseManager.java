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
    private CompositeSubscription compositeSubscription;
    private MusicProgramApi musicService;
    private MusicApi musicApi;

    protected void addSubscription(Subscription subscription) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
    }

    public void onDestroy() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    protected BaseManager() {
    }

    protected void getCategoryTags(String nType, int nModuleID, int nSubModuleID, final RequestCallBack<List<CategoryTagsBean>> callBack) {
        if (musicService == null) {
            musicService = new MusicProgramApi();
        }
        addSubscription(
                musicService.getCategoryTags(nType, nModuleID, nSubModuleID)
                        .compose(RxSchedulers.<List<CategoryTagsBean>>ioToMain())
                        .subscribe(new ResponseSubscriber<List<CategoryTagsBean>>() {
                            @Override
                            public void onError(HFException throwable) {
                                if (callBack != null) {
                                    callBack.onError(throwable);
                                }
                            }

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

    protected void getPrograms(String tagsId, String tags, String b, String genderType, int pageSizeInput, int pageIndexInput,
                               final RequestCallBack<List<ProgramBean>> callBack) {
        if (musicService == null) {
            musicService = new MusicProgramApi();
        }
        addSubscription(
                musicService.getPrograms(tagsId, tags, pageSizeInput, b, genderType, pageIndexInput)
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

    protected void getAlbumDetails(String nType, String tags, String b, final RequestCallBack<AlbumDetailsBean> callBack) {
        if (musicApi == null) {
            musicApi = new MusicApi();
        }
        addSubscription(
                musicApi.getAlbumDetails(nType, tags, b, 1)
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

    protected void getThirdLevelList(String nType, String id, String tags, String nSubModuleID,
                                     String genderType, String b, String a, int pageSizeInput, int pageIndexInput, final RequestCallBack<List<ThirdLevelModel>> callBack) {
        if (musicApi == null) {
            musicApi = new MusicApi();
        }
        addSubscription(
                musicApi.getThirdLevelModels(nType, id, tags, nSubModuleID, genderType, b, a, pageSizeInput, pageIndexInput)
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
