/*
 * Package-private wrapper that returns the categories request Observable from the shared ApiClient
 * service; ProgramManager subscribes to it.
 */
package com.tellalix.opensdk.fmprogram;

import com.tellalix.opensdk.api.ApiClient;
import com.tellalix.opensdk.entity.CategoriesBean;
import com.tellalix.opensdk.entity.ResponseBean;

import java.util.List;

import rx.Observable;

/**
 * 分类 api
 */
class CategoryApi {

    /**
     * 获取点播分类
     */
    public Observable<ResponseBean<List<CategoriesBean>>> fetchCategories() {
        return ApiClient.getInstance().getApiService().getCategories();
    }

}
