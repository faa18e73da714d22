/*
 * Holds the result of a play-address lookup: three int flags for VIP status, free-or-paid playback
 * and payment channel, plus the list of per-quality URL entries. Every accessor is a plain field
 * read or write with no checks, and the int flags read 0 until set.
 */
package com.tellalix.opensdk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 播放地址model
 */

public class PlayUrlBean implements Serializable {
    private int vip_flag;
    private int play_flag;//1 免费 2付费
    private int pay_type;//支付方式 1,咪咕 2 微博支付 3第三方
    /**
     * The same list reference goes in and comes out, with no copy; it is null until set.
     */
    private List<UrlQualityBean> play_list;

    public int getVip_flag() {
        return vip_flag;
    }

    public void setVip_flag(int vip_flag) {
        this.vip_flag = vip_flag;
    }

    public int getPlay_flag() {
        return play_flag;
    }

    public void setPlay_flag(int play_flag) {
        this.play_flag = play_flag;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public List<UrlQualityBean> getPlay_list() {
        return play_list;
    }

    public void setPlay_list(List<UrlQualityBean> play_list) {
        this.play_list = play_list;
    }
}
