/*
 * Holds the parsed album detail: one AlbumInfo with the album's descriptive, counting, favourite
 * and pricing fields, and a list of Recommend entries for related albums. The outer bean only
 * stores and returns these two references. Every getter and setter is a plain field access with no
 * checks, copying or defaults, so nulls pass straight through. The three int constants name the
 * values expected in AlbumInfo's pay_type, so callers can compare against them instead of bare
 * numbers. toString nests the inner beans' own toString output, so the whole tree prints in one
 * call.
 */
package com.tellalix.opensdk.entity;

import java.util.List;

public class AlbumDetailsBean {
    /**
     * 免费
     */
    public static final int FREE = 1;
    /**
     * 付费
     */
    public static final int PAID = 2;
    /**
     * 第三方付费
     */
    public static final int THIRD_PARTY_PAYS = 3;
    /**
     * Stays null until setDetails is called; nothing here builds a default instance, so callers
     * must check for null before reading album fields.
     */
    private AlbumInfo details;
    /**
     * Stored and returned as the same list reference with no copy, so changes made through the
     * setter's argument or the getter's result are seen by every holder; may be null or empty.
     */
    private List<Recommend> recommend;
    public AlbumInfo getDetails() {
        return details;
    }

    public void setDetails(AlbumInfo details) {
        this.details = details;
    }

    public List<Recommend> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<Recommend> recommend) {
        this.recommend = recommend;
    }

    /**
     * Delegates to AlbumInfo.toString and to List.toString, which calls each Recommend's toString;
     * a null part prints as the word null.
     */
    @Override
    public String toString() {
        return "AlbumDetailsBean{" +
                "details=" + details +
                ", recommend=" + recommend +
                '}';
    }

    /**
     * Flat holder for one album's fields. Most values, including counts, flags and prices, are
     * kept as text, so any arithmetic or comparison needs parsing first; only pay_type,
     * composed_price_type and is_buy_album are ints.
     */
    public static class AlbumInfo {
        private String id;//节目id
        private String title;//标题
        private String singer;//歌手
        /**
         * Kept as a String, so the favourite check must compare text such as "1", not the int 1.
         */
        private String is_favorite;//是否收藏 1 收藏 0 未
        /**
         * Text, not a number, so parsing is left to the caller; Integer.parseInt would throw on a
         * null or empty value.
         */
        private String favorite_count;//收藏数
        private String source;//栏目id
        private String source_name;//栏目名称
        private String source_icon;//栏目图标
        private String album_tags;//标签
        private String album_intro;//简介
        private String thumbs;
        private String play_count;//播放量
        private String category_id;//类型ID
        private String album_type;//1 长音 2 短音
        private String update_time;//更新时间
        private String is_news;//是否播出
        /**
         * Compare with the outer constants FREE, PAID and THIRD_PARTY_PAYS; an int field that is
         * never set reads as 0, which matches none of them.
         */
        private int pay_type;//是否收费1免费，2收费 ， 3第三方
        /**
         * Tells which side produced the price strings below; like pay_type, it reads 0 when never
         * assigned.
         */
        private int composed_price_type;//1为我们计算的价格 2为第三方返回的

        //价格字段
        private String album_price;//专辑价格
        private String sound_price;//声音价格
        private String discounted_album_price;//专辑折扣后价钱
        private String discounted_sound_price;//声音折扣后价钱
        /**
         * An int flag where 0 also covers the logged-out case, so 0 alone cannot tell a guest from
         * a logged-in user who has not bought.
         */
        private int is_buy_album;//用户是否购买过这个专辑 0 未购买或没有登录 1已购买

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public int getPay_type() {
            return pay_type;
        }

        public String getTitle() {
            return title;
        }

        public void setPlay_count(String play_count) {
            this.play_count = play_count;
        }

        public String getPlay_count() {
            return play_count;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public String getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(String is_favorite) {
            this.is_favorite = is_favorite;
        }

        public String getFavorite_count() {
            return favorite_count;
        }

        public void setFavorite_count(String favorite_count) {
            this.favorite_count = favorite_count;
        }

        public void setIs_news(String is_news) {
            this.is_news = is_news;
        }

        public String getIs_news() {
            return is_news;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSource_icon() {
            return source_icon;
        }

        public void setSource_icon(String source_icon) {
            this.source_icon = source_icon;
        }

        public String getAlbum_tags() {
            return album_tags;
        }

        public void setAlbum_tags(String album_tags) {
            this.album_tags = album_tags;
        }

        public String getAlbum_intro() {
            return album_intro;
        }

        public void setAlbum_intro(String album_intro) {
            this.album_intro = album_intro;
        }

        public void setThumbs(String thumbs) {
            this.thumbs = thumbs;
        }

        public String getThumbs() {
            return thumbs;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }


        public String getAlbum_type() {
            return album_type;
        }

        public void setAlbum_type(String album_type) {
            this.album_type = album_type;
        }

        public void setSource_name(String source_name) {
            this.source_name = source_name;
        }

        public String getSource_name() {
            return source_name;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public int getComposed_price_type() {
            return composed_price_type;
        }

        public void setComposed_price_type(int composed_price_type) {
            this.composed_price_type = composed_price_type;
        }

        public String getAlbum_price() {
            return album_price;
        }

        public void setAlbum_price(String album_price) {
            this.album_price = album_price;
        }

        public String getSound_price() {
            return sound_price;
        }

        public void setSound_price(String sound_price) {
            this.sound_price = sound_price;
        }

        public String getDiscounted_album_price() {
            return discounted_album_price;
        }

        public void setDiscounted_album_price(String discounted_album_price) {
            this.discounted_album_price = discounted_album_price;
        }

        public String getDiscounted_sound_price() {
            return discounted_sound_price;
        }

        public void setDiscounted_sound_price(String discounted_sound_price) {
            this.discounted_sound_price = discounted_sound_price;
        }

        public int getIs_buy_album() {
            return is_buy_album;
        }

        public void setIs_buy_album(int is_buy_album) {
            this.is_buy_album = is_buy_album;
        }

        /**
         * Quotes the String fields but prints the price fields and the int fields without quotes,
         * so a null price shows as the bare word null.
         */
        @Override
        public String toString() {
            return "AlbumInfo{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", singer='" + singer + '\'' +
                    ", is_favorite='" + is_favorite + '\'' +
                    ", favorite_count='" + favorite_count + '\'' +
                    ", source='" + source + '\'' +
                    ", source_name='" + source_name + '\'' +
                    ", source_icon='" + source_icon + '\'' +
                    ", album_tags='" + album_tags + '\'' +
                    ", album_intro='" + album_intro + '\'' +
                    ", thumbs='" + thumbs + '\'' +
                    ", play_count='" + play_count + '\'' +
                    ", category_id='" + category_id + '\'' +
                    ", album_type='" + album_type + '\'' +
                    ", update_time='" + update_time + '\'' +
                    ", is_news='" + is_news + '\'' +
                    ", pay_type=" + pay_type +
                    ", composed_price_type=" + composed_price_type +
                    ", album_price=" + album_price +
                    ", sound_price=" + sound_price +
                    ", discounted_album_price=" + discounted_album_price +
                    ", discounted_sound_price=" + discounted_sound_price +
                    ", is_buy_album =" + is_buy_album +
                    '}';
        }
    }

    /**
     * Short summary of a related album: a subset of AlbumInfo's fields, keyed by album_id rather
     * than id.
     */
    public static class Recommend {
        private String album_id;//专辑ID
        private String title;//专辑标题
        private String singer;//专辑主播
        private String play_count;//播放量
        private String thumbs;//专辑缩略图路径

        public String getAlbum_id() {
            return album_id;
        }

        public void setAlbum_id(String album_id) {
            this.album_id = album_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public String getPlay_count() {
            return play_count;
        }

        public void setPlay_count(String play_count) {
            this.play_count = play_count;
        }

        public void setThumbs(String thumbs) {
            this.thumbs = thumbs;
        }

        public String getThumbs() {
            return thumbs;
        }

        /**
         * Leaves thumbs out of the output, so two entries that differ only in their thumbnail
         * print alike.
         */
        @Override
        public String toString() {
            return "Recommend{" +
                    "album_id='" + album_id + '\'' +
                    ", title='" + title + '\'' +
                    ", singer='" + singer + '\'' +
                    ", play_count='" + play_count + '\'' +
                    '}';
        }
    }
}
