/*
 * Package-private wrapper for the ranking list request.
 */
package com.tellalix.opensdk.music;

import com.tellalix.opensdk.api.ApiClient;
import com.tellalix.opensdk.entity.ResponseBean;
import com.tellalix.opensdk.entity.SongRankingBean;

import java.util.List;

import rx.Observable;

/**
 * 音乐排行榜接口
 */

class SongRankingApi {

    public Observable<ResponseBean<List<SongRankingBean>>> getSongRankings(int page) {
        // The first argument is a fixed "1", so callers can vary only the page.
        return ApiClient.getInstance().getApiService().getRanks("1", page);
    }

}
