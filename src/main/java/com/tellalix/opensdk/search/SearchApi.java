/*
 * Package-private wrappers for two search endpoints. Both return the raw ApiClient Observable for
 * SearchManager to schedule and subscribe to.
 */
package com.tellalix.opensdk.search;

import com.tellalix.opensdk.api.ApiClient;
import com.tellalix.opensdk.entity.ResponseBean;
import com.tellalix.opensdk.entity.SongOrProgram;

import rx.Observable;

/**
 * 描述： 节目搜索Api(注意该搜索仅适用于节目搜索、音乐搜索)
 */

class SearchApi {

    public Observable<ResponseBean<SongOrProgram>> searchByType(int page, int page_size, String query_keyword, int type, int is_voice) {
        // Paging comes first here, while SearchManager's public methods take the keyword first.
        return ApiClient.getInstance().getApiService().search(page, page_size, query_keyword, type, is_voice);
    }

    public Observable<ResponseBean<SongOrProgram>> smartSearch(int page, int page_size, String query_keyword, int is_voice) {
        // Calls a different endpoint than searchByType and takes no type code.
        return ApiClient.getInstance().getApiService().searchVoice(page, page_size, query_keyword, is_voice);
    }

}
