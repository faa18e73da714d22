/*
 * Lazily created singleton for live-radio queries. Each method forwards to a BaseManager helper
 * and gets its result back through the RequestCallBack it was given. Where a method takes no
 * category, the stored live id is used.
 */
package com.tellalix.opensdk.fmlive;

import com.tellalix.opensdk.RequestCallBack;
import com.tellalix.opensdk.base.BaseManager;
import com.tellalix.opensdk.entity.CategoryTagsBean;
import com.tellalix.opensdk.entity.ProgramBean;
import com.tellalix.opensdk.entity.ThirdLevelModel;

import java.util.List;

/**
 * Fm 直播 api
 */

public class FmLiveManager extends BaseManager {

    private static FmLiveManager instance;
    /**
     * Fixed category id used only by getLiveTagList; the other methods take the category from the
     * caller.
     */
    private String liveCategoryId = "23";

    public static FmLiveManager getInstance() {
        if (null == instance) synchronized (FmLiveManager.class) {
            if (null == instance) {
                instance = new FmLiveManager();
            }
        }
        return instance;
    }

    private FmLiveManager() {

    }

    /**
     * 获取直播分类下的标签
     */
    public void getLiveTagList(RequestCallBack<List<CategoryTagsBean>> callBack) {
        // Always asks for page 0 with a count of 30.
        getCategoryTags(liveCategoryId, 0, 30, callBack);
    }


    /**
     * 根据标签获取直播节目列表
     */
    public void getLiveLists(String categoryId, String tagId, String source, String sort, int page, int num, RequestCallBack<List<ProgramBean>> callBack) {
        getPrograms(categoryId, tagId, source, sort, page, num, callBack);
    }

    /**
     * 根据标签获取全部直播列表
     */
    public void getLiveList(String categoryId, String tagId, String source, String sort, int page, int num, RequestCallBack<List<ThirdLevelModel>> callBack) {
        // Passes null for the second, sixth and seventh helper arguments, which this method does
        // not expose.
        getThirdLevelList(categoryId, null, tagId, source, sort, null, null, page, num, callBack);
    }

}
