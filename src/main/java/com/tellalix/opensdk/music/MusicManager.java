/*
 * Singleton entry point for music requests. Each public method builds a request Observable, either
 * from its own classification or ranking API object or through inherited helpers. It then applies
 * the shared RxSchedulers transformer and subscribes with a ResponseSubscriber, which passes the
 * payload or an HFException to the caller's RequestCallBack. Every subscription goes to the
 * inherited addSubscription. Results arrive only through the callback, and a null callback is
 * accepted, in which case the outcome is dropped.
 */
package com.tellalix.opensdk.music;

import com.tellalix.opensdk.RequestCallBack;
import com.tellalix.opensdk.base.BaseManager;
import com.tellalix.opensdk.rx.RxSchedulers;
import com.tellalix.opensdk.rx.ResponseSubscriber;
import com.tellalix.opensdk.entity.AlbumDetailsBean;
import com.tellalix.opensdk.entity.ProgramBean;
import com.tellalix.opensdk.entity.SongClassificationBean;
import com.tellalix.opensdk.entity.SongRankingBean;
import com.tellalix.opensdk.entity.ThirdLevelModel;
import com.tellalix.opensdk.ex.HFException;

import java.util.List;

import rx.Subscription;

/**
 * 音乐方面业务实现类
 */
public class MusicManager extends BaseManager {

    /**
     * Both API objects are created once in the private constructor and reused by every call on the
     * single instance.
     */
    private final SongClassificationApi classificationApi;
    private final SongRankingApi         rankingApi;
    private static MusicManager instance;

    /**
     * Lazily creates the one instance; the null test is repeated inside the class lock so two
     * threads racing on first use do not both construct a manager.
     */
    public static MusicManager getInstance() {
        if (instance == null) {
            synchronized (MusicManager.class) {
                if (instance == null) {
                    instance = new MusicManager();
                }
            }
        }
        return instance;
    }

    private MusicManager() {
        classificationApi = new SongClassificationApi();
        rankingApi = new SongRankingApi();
    }

    /**
     * 描述： 歌曲分类(获取歌曲标签列表)
     * <p>
     * 使用方法: MusicManager.getInstance().getMusicTagList(new RequestCallBack<List<SongClassificationBean>>
     * ()
     */
    public void getMusicTagList(final RequestCallBack<List<SongClassificationBean>> callback) {
        // The subscriber gets the list carried inside the ResponseBean in onNext, and failures
        // arrive in onError as HFException.
        Subscription subscription = classificationApi.getSongClassifications()
                                                     .compose(RxSchedulers.applySchedulers())
                                                     .subscribe(new ResponseSubscriber<List<SongClassificationBean>>() {
                                                         @Override
                                                         public void onError(HFException ex) {
                                                             // Null callbacks are tolerated, so a caller that
                                                             // does not care about the outcome may pass null.
                                                             if (callback != null) callback.onError(ex);
                                                         }

                                                         @Override
                                                         public void onNext(List<SongClassificationBean> classificationBeanList) {
                                                             if (callback != null) callback.onSucceed(classificationBeanList);
                                                         }
                                                     });
        // The subscription is handed to the inherited addSubscription rather than discarded.
        addSubscription(subscription);
    }

    /**
     * 描述： 音乐(获取歌单列表)
     * <p>
     * 使用方法: MusicManager.getInstance().getMusicLists(tag_id,source,sort,page,page_size, new
     * RequestCallBack<List<ProgramBean>>()
     */
    public void getMusicLists(String tag_id, String source, String sort, int page, int page_size, RequestCallBack<List<ProgramBean>>
            callBack) {
        // Delegates to the inherited getPrograms with a null first argument, so only tag, source,
        // sort and paging are supplied.
        getPrograms(null, tag_id, source, sort, page, page_size, callBack);
    }

    /**
     * 描述：获取音乐详情（歌曲列表信息）
     * <p>
     * 使用方法: MusicManager.getInstance().getMusicInfo(id, new RequestCallBack<AlbumDetailsBean>()
     */
    public void getMusicInfo(String id, final RequestCallBack<AlbumDetailsBean> callBack) {
        // Only the album id is set, and the two leading id slots stay null.
        getAlbumDetails(null, null, id, callBack);
    }

    /**
     * 描述： 音乐(获取歌单列表)
     * <p>
     * 使用方法: MusicManager.getInstance().getMusicList(album_id,source,sort,page,page_size, new RequestCallBack<List<ThirdLevelModel>>
     * ()
     */
    public void getMusicList(String album_id, String source, String sort, int page, int page_size, RequestCallBack<List<ThirdLevelModel>>
            callBack) {
        // Puts album_id in the third slot and leaves the rank id, type and pay-type slots null.
        // getRankList uses the same helper with the opposite slots filled.
        getThirdLevelList(null, null, album_id, source, sort, null, null, page, page_size, callBack);
    }

    /**
     * 描述： 获取王者/新歌/飙升榜详情列表
     * <p>
     * 使用方法: MusicManager.getInstance().getRankList(rank_id,type, page, page_size, new
     * RequestCallBack<List<ThirdLevelModel>>()
     */
    public void getRankList(String rank_id, String type, int page, int page_size, RequestCallBack<List<ThirdLevelModel>> callBack) {
        // Only rank_id (second slot) and type (sixth slot) are given. For example,
        // getRankList("r", "t", 1, 20, cb) becomes getThirdLevelList(null, "r", null, null, null,
        // "t", null, 1, 20, cb).
        getThirdLevelList(null, rank_id, null, null, null, type, null, page, page_size, callBack);
    }

    /**
     * 获取音乐榜信息列表
     */
    public void getMusicRanks(final RequestCallBack<List<SongRankingBean>> callBack) {
        // Always asks for page 1 because this method has no paging parameter, so later ranking
        // pages cannot be fetched through it.
        Subscription subscription = rankingApi.getSongRankings(1)
                                              .compose(RxSchedulers.applySchedulers())
                                              .subscribe(new ResponseSubscriber<List<SongRankingBean>>() {

                                                  @Override
                                                  public void onError(HFException ex) {
                                                      if (callBack != null) callBack.onError(ex);
                                                  }

                                                  @Override
                                                  public void onNext(List<SongRankingBean> data) {
                                                      if (callBack != null) callBack.onSucceed(data);
                                                  }
                                              });
        addSubscription(subscription);
    }

}
