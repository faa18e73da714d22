/*
 * Serializable holder of one quality's play URL, exposed read-only through its getter.
 */
package com.tellalix.opensdk.entity;

import java.io.Serializable;

/**
 * 某一音质的播放地址，"-1" 表示该音质不可播放
 */
public class UrlQualityBean implements Serializable {
    private String play_url;

    public String getPlay_url() {
        return play_url;
    }
}
