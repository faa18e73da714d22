/*
 * Request builders for category tags and program lists that pass paging and filter values to the
 * shared ApiClient service and return its Observable.
 */
package com.tellalix.opensdk.music;

import com.tellalix.opensdk.api.ApiClient;
import com.tellalix.opensdk.entity.CategoryTagsBean;
import com.tellalix.opensdk.entity.ProgramBean;
import com.tellalix.opensdk.entity.ResponseBean;

import java.util.List;

import rx.Observable;

/**
 * 节目-标签接口
 */

public class MusicProgramApi {

    public Observable<ResponseBean<List<CategoryTagsBean>>> getCategoryTags(String category_id, int page_index, int page_size) {
        return ApiClient.getInstance().getApiService().getCategoryTags(category_id, page_index, page_size);
    }

    public Observable<ResponseBean<List<ProgramBean>>> getPrograms(String category_id, String tag_id, int page_index, String source, String sort, int page_size) {
        // getAlbums expects page_size directly after page_index and sort before source, so the
        // arguments are reordered from this method's own parameter list.
        return ApiClient.getInstance().getApiService().getAlbums(category_id, tag_id, page_index, page_size, sort, source);
    }

}
