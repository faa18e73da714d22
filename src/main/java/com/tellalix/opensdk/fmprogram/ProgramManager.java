/*
 * Lazily created singleton for on-demand program queries. Category listing runs its own Rx chain:
 * CategoryApi builds the request, RxSchedulers applies the schedulers, and a ResponseSubscriber
 * passes the list or an HFException to the caller's callback. The subscription is handed to
 * BaseManager through addSubscription. Tag, program and third-level list queries forward straight
 * to BaseManager helpers with the caller's arguments.
 */
package com.tellalix.opensdk.fmprogram;

import com.tellalix.opensdk.RequestCallBack;
import com.tellalix.opensdk.base.BaseManager;
import com.tellalix.opensdk.rx.ResponseSubscriber;
import com.tellalix.opensdk.rx.RxSchedulers;
import com.tellalix.opensdk.entity.CategoriesBean;
import com.tellalix.opensdk.entity.CategoryTagsBean;
import com.tellalix.opensdk.entity.ProgramBean;
import com.tellalix.opensdk.entity.ThirdLevelModel;
import com.tellalix.opensdk.ex.HFException;

import java.util.List;

/**
 * Fm 点播节目 api
 */

public class ProgramManager extends BaseManager {

    private static ProgramManager instance;

    public static ProgramManager getInstance() {
        if (null == instance) synchronized (ProgramManager.class) {
            if (null == instance) {
                instance = new ProgramManager();
            }
        }
        return instance;
    }

    /**
     * Created once with the singleton and reused for every category request.
     */
    private final CategoryApi categoryApi = new CategoryApi();

    private ProgramManager() {

    }

    /**
     * 获取点播分类
     */
    public void getProgramCategories(final RequestCallBack<List<CategoriesBean>> callBack) {
        // addSubscription lets BaseManager keep hold of the subscription. The result arrives
        // asynchronously, so this method can return before the callback runs.
        addSubscription(categoryApi.fetchCategories()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseSubscriber<List<CategoriesBean>>() {
                    @Override
                    public void onError(HFException e) {
                        // A null callback is allowed; results and errors are then dropped.
                        if (null != callBack) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onNext(List<CategoriesBean> data) {
                        if (null != callBack) {
                            callBack.onSucceed(data);
                        }
                    }
                }));
    }

    /**
     * 获取点播分类下的标签
     */
    public void getProgramTagList(String categoryId, int page, int num, RequestCallBack<List<CategoryTagsBean>> callBack) {
        getCategoryTags(categoryId, page, num, callBack);
    }

    /**
     * 根据标签获取点播节目列表
     */
    public void getProgramLists(String categoryId, String tagId, String source, String sort, int page, int num, RequestCallBack<List<ProgramBean>> callBack) {
        getPrograms(categoryId, tagId, source, sort, page, num, callBack);
    }

    /**
     * 根据标签获取全部点播列表
     */
    public void getProgramList(String categoryId, String tagId, String source, String sort, int page, int num, RequestCallBack<List<ThirdLevelModel>> callBack) {
        // Unlike getProgramLists, this returns ThirdLevelModel items, the type that PlayerApi.play
        // accepts. Null fills the helper arguments this method does not expose.
        getThirdLevelList(categoryId, null, tagId, source, sort, null, null, page, num, callBack);
    }
}
