/*
 * Singleton that runs keyword searches. Each method calls SearchApi with fixed type and is_voice
 * codes and applies the shared schedulers. It then forwards the SongOrProgram result, or an
 * HFException, to the caller's RequestCallBack when one is given. Every subscription is handed to
 * the inherited addSubscription.
 */
package com.tellalix.opensdk.search;

import com.tellalix.opensdk.RequestCallBack;
import com.tellalix.opensdk.base.BaseManager;
import com.tellalix.opensdk.rx.RxSchedulers;
import com.tellalix.opensdk.rx.ResponseSubscriber;
import com.tellalix.opensdk.entity.SongOrProgram;
import com.tellalix.opensdk.ex.HFException;

import rx.Subscription;

/**
 * 搜索API（专门处理节目的搜索、音乐的搜索）
 */


public class SearchManager  extends BaseManager {

    /**
     * Created once in the private constructor and shared by all three search methods.
     */
    private final SearchApi searchApi;
    private static SearchManager instance;

    /**
     * Double-checked lazy creation: the second null test, under the class lock, stops a racing
     * thread from building a second manager.
     */
    public static SearchManager getInstance() {
        if (instance == null) {
            synchronized (SearchManager.class) {
                if (instance == null) {
                    instance = new SearchManager();
                }
            }
        }
        return instance;
    }

    private SearchManager() {
        searchApi = new SearchApi();
    }

    /**
     * 描述： 搜索(注意该搜索仅适用于节目搜索、音乐搜索)
     * <p>
     * 使用方法: SearchManager.getInstance().getMusicSearch(query_keyword, page, page_size, new RequestCallBack<SongOrProgram>()
     */
    public void getMusicSearch(String query_keyword, int page, int page_size, final RequestCallBack<SongOrProgram> callback) {
        // Sends type code 1 and is_voice 2. getProgramSearch sends the identical request except
        // for type code 3. The keyword is moved behind page and page_size to match searchByType.
        Subscription subscription = searchApi.searchByType(page, page_size, query_keyword, 1, 2)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseSubscriber<SongOrProgram>() {
                    @Override
                    public void onError(HFException ex) {
                        // A null callback is allowed, and the error is then dropped.
                        if (callback != null)
                            callback.onError(ex);
                    }

                    @Override
                    public void onNext(SongOrProgram songOrProgram) {
                        if (callback != null)
                            callback.onSucceed(songOrProgram);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 描述： 节目搜索
     */
    public void getProgramSearch(String query_keyword, int page, int page_size, final RequestCallBack<SongOrProgram> callback) {
        // Same call as getMusicSearch except for type code 3.
        Subscription subscription = searchApi.searchByType(page, page_size, query_keyword, 3, 2)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseSubscriber<SongOrProgram>() {
                    @Override
                    public void onError(HFException ex) {
                        if (callback != null)
                            callback.onError(ex);
                    }

                    @Override
                    public void onNext(SongOrProgram songOrProgram) {
                        if (callback != null)
                            callback.onSucceed(songOrProgram);
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 描述： 搜索(根据关键字搜索所有结果)
     * <p>
     * 使用方法: SearchManager.getInstance().getSmartSearch(query_keyword, page, page_size, new RequestCallBack<SongOrProgram>() {})
     */
    public void getSmartSearch(String query_keyword, int page, int page_size, final RequestCallBack<SongOrProgram> callback) {
        // Uses smartSearch, which sends no type code, and fixes is_voice at 1 rather than the 2
        // used by the two typed searches.
        Subscription subscription = searchApi.smartSearch(page,page_size,query_keyword,1)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseSubscriber<SongOrProgram>() {
                    @Override
                    public void onError(HFException ex) {
                        if (callback != null)
                            callback.onError(ex);
                    }

                    @Override
                    public void onNext(SongOrProgram searchBean) {
                        if (callback != null)
                            callback.onSucceed(searchBean);
                    }
                });

        // The subscription is registered with the base manager like those of the other search
        // methods.
        addSubscription(subscription);
    }
}
