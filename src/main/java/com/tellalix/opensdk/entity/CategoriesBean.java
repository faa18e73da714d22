/*
 * Holds one on-demand category as an id and a title exposed through getters, and prints both
 * quoted in toString for logging.
 */
package com.tellalix.opensdk.entity;

/**
 * 点播分类
 */
public class CategoriesBean {
    private String id;// 分类id，获取分类下的标签时传入
    private String title;// 名称

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "CategoriesBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
