/*
 * Generic envelope for a server reply: a status code and message, paging totals, server time, VIP
 * fields and a payload of type T. The caller of the parser chooses the payload type, and per the
 * note on data the actual shape differs between error, paged and other replies, so T must suit the
 * call being made. All accessors are plain field access.
 */
package com.tellalix.opensdk.entity;

public class ResponseBean<T> {

    /**
     * An int with no constants here; a reply that leaves it out reads 0.
     */
    private int code;
    private int total_items;
    private int total_pages;
    private String msg;

    private long server_time;

    private T data; // 错误时是String，分页时候是数组，其他的时候是JSONObject

    /**
     * Starts at -2 instead of 0, so a reply that never sets it stays distinct from 0, the value
     * its note gives for a non-VIP user.
     */
    private int vip_flag = -2; // 0,不是vip;

    private long vip_time;

    public long getVip_time() {
        return vip_time;
    }

    public void setVip_time(long vip_time) {
        this.vip_time = vip_time;
    }

    public int getVip_flag() {
        return vip_flag;
    }

    public void setVip_flag(int vip_flag) {
        this.vip_flag = vip_flag;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTotal_items() {
        return total_items;
    }

    public void setTotal_items(int total_items) {
        this.total_items = total_items;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }
    @Override
    public String toString() {
        return "ResponseBean{" +
                "code=" + code +
                ", total_items=" + total_items +
                ", total_pages=" + total_pages +
                ", msg='" + msg + '\'' +
                ", server_time=" + server_time +
                ", data=" + data +
                ", vip_flag=" + vip_flag +
                ", vip_time=" + vip_time +
                '}';
    }
}
