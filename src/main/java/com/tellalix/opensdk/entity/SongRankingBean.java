/*
 * Holds one music ranking as an id and a title with getters, and renders both quoted in toString;
 * rank requests answer with lists of these.
 */
package com.tellalix.opensdk.entity;

/**
 * 音乐排行榜
 */
public class SongRankingBean {
    private String id;// 榜单id，获取榜单详情列表时传入
    private String title;// 名称

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "SongRankingBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
