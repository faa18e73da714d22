/*
 * Holds one tag of a category as an id and a title with getters, printed quoted by toString; tests
 * compare tags by these ids and titles.
 */
package com.tellalix.opensdk.entity;

/**
 * 分类下的标签
 */
public class CategoryTagsBean {
    private String id;// 标签id，获取专辑列表时传入
    private String title;// 名称

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "CategoryTagsBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
