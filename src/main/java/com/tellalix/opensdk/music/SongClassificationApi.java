/*
 * Package-private wrapper that fetches the song tag list from the shared ApiClient service.
 */
package com.tellalix.opensdk.music;

import com.tellalix.opensdk.api.ApiClient;
import com.tellalix.opensdk.entity.ResponseBean;
import com.tellalix.opensdk.entity.SongClassificationBean;

import java.util.List;

import rx.Observable;

/**
 * 描述： 音乐分类API(获取歌曲标签列表)
 */

class SongClassificationApi {
    public Observable<ResponseBean<List<SongClassificationBean>>> getSongClassifications() {
        // Takes no arguments, so every call makes the same request.
        return ApiClient.getInstance().getApiService().getSongTags();
    }
}
