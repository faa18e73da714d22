/*
 * Thin wrappers that forward album-detail and song-list requests to the shared ApiClient service
 * and return its Observable unchanged, without subscribing or choosing threads.
 */
package com.tellalix.opensdk.music;

import com.tellalix.opensdk.api.ApiClient;
import com.tellalix.opensdk.entity.AlbumDetailsBean;
import com.tellalix.opensdk.entity.ResponseBean;
import com.tellalix.opensdk.entity.ThirdLevelModel;

import java.util.List;

import rx.Observable;

/**
 * 用来调用音乐服务的接口
 */

public class MusicApi {

    //    获取音乐详情（歌曲列表信息）
    public Observable<ResponseBean<AlbumDetailsBean>> getAlbumDetails(String category_id, String rank_id, String album_id, int page) {
        // The result still wraps the payload in ResponseBean, so unwrapping it and handling errors
        // are left to whoever subscribes.
        return ApiClient.getInstance().getApiService().getAlbumDetails(category_id, rank_id, album_id, page);
    }

    //    音乐(获取歌单列表)
    public Observable<ResponseBean<List<ThirdLevelModel>>> getThirdLevelModels(String category_id, String rank_id, String album_id, String source, String sort, String type, String pay_type, int page, int page_size) {
        // getSounds takes page_size before page, so the two are swapped relative to this method's
        // own parameters: with page 2 and page_size 20 the service receives 20 and then 2.
        return ApiClient.getInstance().getApiService().getSounds(category_id, rank_id, album_id, source, sort, type, pay_type, page_size, page);
    }
}
