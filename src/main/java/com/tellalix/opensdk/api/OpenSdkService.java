package com.tellalix.opensdk.api;

import com.tellalix.opensdk.entity.AlbumDetailsBean;
import com.tellalix.opensdk.entity.CategoriesBean;
import com.tellalix.opensdk.entity.CategoryTagsBean;
import com.tellalix.opensdk.entity.PlayUrlBean;
import com.tellalix.opensdk.entity.ProgramBean;
import com.tellalix.opensdk.entity.ResponseBean;
import com.tellalix.opensdk.entity.SongClassificationBean;
import com.tellalix.opensdk.entity.SongOrProgram;
import com.tellalix.opensdk.entity.SongRankingBean;
import com.tellalix.opensdk.entity.ThirdLevelModel;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 开放平台接口
 */
public interface OpenSdkService {

    /**
     * 音乐排行榜
     */
    @GET("v1/ranks")
    Observable<ResponseBean<List<SongRankingBean>>> getRanks(@Query("type") String type, @Query("page") int page);

    /**
     * 音乐分类
     */
    @GET("v1/song_tags")
    Observable<ResponseBean<List<SongClassificationBean>>> getSongTags();

    /**
     * 专辑详情
     */
    @GET("v1/album_details")
    Observable<ResponseBean<AlbumDetailsBean>> getAlbumDetails(@Query("category_id") String category_id, @Query("rank_id") String rank_id, @Query("album_id") String album_id, @Query("page") int page);

    /**
     * 获得音频列表
     */
    @GET("v1/sounds")
    Observable<ResponseBean<List<ThirdLevelModel>>> getSounds(@Query("category_id") String category_id, @Query("rank_id") String rank_id, @Query("album_id") String album_id, @Query("source") String source, @Query("sort") String sort, @Query("type") String type, @Query("pay_type") String pay_type, @Query("page_size") int page_size, @Query("page") int page);

    /**
     * 获取分类下的标签
     */
    @GET("v1/category_tags")
    Observable<ResponseBean<List<CategoryTagsBean>>> getCategoryTags(@Query("category_id") String category_id, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 获取专辑列表
     */
    @GET("v1/albums")
    Observable<ResponseBean<List<ProgramBean>>> getAlbums(@Query("category_id") String category_id, @Query("tag_id") String tag_id, @Query("page") int page, @Query("page_size") int page_size, @Query("sort") String sort, @Query("source") String source);

    /**
     * 获取分类列表
     */
    @GET("v1/categories")
    Observable<ResponseBean<List<CategoriesBean>>> getCategories();

    /**
     * 搜索音乐或节目
     *
     * @param page      页数
     * @param page_size 每页条数
     * @param keywords  关键字
     * @param type      搜索类型
     */
    @GET("v1/search")
    Observable<ResponseBean<SongOrProgram>> search(@Query("page") int page, @Query("page_size") int page_size,
                                                   @Query("keywords") String keywords, @Query("type") int type, @Query("is_voice") int is_voice);

    /**
     * 搜索音乐或节目（不指定类型）
     */
    @GET("v1/search")
    Observable<ResponseBean<SongOrProgram>> searchVoice(@Query("page") int page, @Query("page_size") int page_size,
                                                        @Query("keywords") String keywords , @Query("is_voice") int is_voice);

    /**
     * 获取播放地址
     */
    @GET("v1/play_url")
    Observable<ResponseBean<PlayUrlBean>> getPlayUrl(@Query("album_id") String album_id, @Query("sound_id") String sound_id, @Query("source") String source, @Query("pay_type") String pay_type, @Query("sound_type") String sound_type);

    /**
     * 设备激活
     */
    @POST("v1/activate")
    @FormUrlEncoded
    Observable<ResponseBean<Object>> activate(@Field("dcime") String dcime,
                                              @Field("iccidno") String iccidno,
                                              @Field("sdcardsize") String sdcardsize,
                                              @Field("romversion") String romversion,
                                              @Field("ivtversion") String ivtversion,
                                              @Field("dcgroup") String dcgroup,
                                              @Field("display") String display,
                                              @Field("cid") String worksource,
                                              @Field("sear") String sear);

}
