/*
 * Holds one music classification tag as an id and a title with getters only, and renders both
 * quoted in toString for log output.
 */
package com.tellalix.opensdk.entity;

/**
 * 音乐分类（歌曲标签）
 */
public class SongClassificationBean {
    private String id;// 标签id，获取歌单列表时传入
    private String title;// 名称

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "SongClassificationBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
