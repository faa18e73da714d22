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
    public Observable<ResponseBean<AlbumDetailsBean>> getAlbumDetails(String f_type, String s_type, String a_id, int page) {
        return ApiClient.getInstance().getApiService().getAlbumDetails(f_type, s_type, a_id, page);
    }

    //    音乐(获取歌单列表)
    public Observable<ResponseBean<List<ThirdLevelModel>>> getThirdLevelModels(String f_type, String s_type, String a_id, String t_type, String l_type, String t_id, String k_id, int begin_page, int page_size) {
        return ApiClient.getInstance().getApiService().getSounds(f_type, s_type, a_id, t_type, l_type, t_id, k_id, page_size, begin_page);
    }
}
