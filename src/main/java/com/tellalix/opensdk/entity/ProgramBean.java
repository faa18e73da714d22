/*
 * Carries one list entry and is reused across several list layouts, the icon, tag and list modes
 * its notes mention, so many fields are empty for any one entry. It adds display, counting, type,
 * paging and pricing fields to BaseBean's _id, almost all kept as Strings. Accessors are plain
 * field access without checks. Identity rests only on album_id: equals compares album_id ignoring
 * case. Collection calls that use equals, such as List.contains, indexOf or remove, therefore
 * treat two beans with the same id as the same entry whatever their other fields hold.
 */
package com.tellalix.opensdk.entity;

import java.io.Serializable;

/**
 * 封装栏目model
 */
public class ProgramBean extends BaseBean implements Serializable {

    /**
     * Kept as text, so any check against it must compare strings, not ints.
     */
    private String type;// 1 二三层模块
    private String url;// 不为空即是 H5 页面地址

    /**
     * 图标模式
     */
    private String icon;

    /**
     * 标签模式
     */
    private String has_tag;

    private String category_id;// 栏目id
    /**
     * 通用字段部分
     */
    private String album_id;//栏目id
    private String title;// 栏目标题
    private String thumbs;// 封面
    private String latest_sound;//// 最新一期
    private String description;// 描述
    /**
     * Kept as text because, per its note, it may carry unit suffixes, so it cannot in general be
     * parsed as a plain number.
     */
    private String play_count;// 播放次数（热听等：亿 万 千。 最新主播等：99999）
    /**
     * An int with no local constants; AlbumDetailsBean defines FREE, PAID and THIRD_PARTY_PAYS as
     * 1, 2 and 3 for the field of this name. It reads 0 if never set.
     */
    private int pay_type;
    /**
     * The only field with an initializer, so it reads as an empty string rather than null until
     * set; setSource(null) still stores null.
     */
    private String source = "";// 来源
    private String album_type;// 栏目类型
    private String is_favorite;// 是否已收藏
    /**
     * Its note numbers the two kinds the other way round from the note on AlbumInfo's album_type,
     * so one mapping cannot be reused for both fields.
     */
    private String sound_type;// 声音类型 1： 短音 2： 长音
    private String is_drag;
    private int itemType;

    private String module_name;//标签模式中大分类的名称。在切换栏目广播适配器上使用

    /**
     * 列表模式
     */
    private int total_items;
    private int total_pages;

    /**
     * 栏目更新时间
     */
    private String update_time;
    /**
     * Same meaning and default as the field of this name in AlbumInfo; the four price Strings
     * below mirror AlbumInfo's as well.
     */
    private int composed_price_type;//1为我们计算的价格 2为第三方返回的

    //价格字段
    private String album_price;//专辑价格
    private String sound_price;//声音价格
    private String discounted_album_price;//专辑折扣后价钱
    private String discounted_sound_price;//声音折扣后价钱
    public String getSound_type() {
        return sound_type;
    }

    public void setSound_type(String sound_type) {
        this.sound_type = sound_type;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public int getTotal_items() {
        return total_items;
    }

    public void setTotal_items(int total_items) {
        this.total_items = total_items;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public String getThumbs() {
        return thumbs;
    }

    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getDescription() {
        return description;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }


    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public String getLatest_sound() {
        return latest_sound;
    }

    public void setLatest_sound(String latest_sound) {
        this.latest_sound = latest_sound;
    }

    public void setHas_tag(String has_tag) {
        this.has_tag = has_tag;
    }

    public String getHas_tag() {
        return has_tag;
    }

    public void setIs_drag(String is_drag) {
        this.is_drag = is_drag;
    }

    public String getIs_drag() {
        return is_drag;
    }


    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPlay_count(String play_count) {
        this.play_count = play_count;
    }


    public String getPlay_count() {
        return play_count;
    }

    public String getAlbum_type() {
        return album_type;
    }

    public void setAlbum_type(String album_type) {
        this.album_type = album_type;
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

    /**
     * Lists every own field but not the inherited _id, so two entries that differ only in _id
     * print the same.
     */
    @Override
    public String toString() {
        return "ProgramBean{" +
                "type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", icon='" + icon + '\'' +
                ", has_tag='" + has_tag + '\'' +
                ", category_id='" + category_id + '\'' +
                ", album_id='" + album_id + '\'' +
                ", title='" + title + '\'' +
                ", thumbs='" + thumbs + '\'' +
                ", latest_sound='" + latest_sound + '\'' +
                ", description='" + description + '\'' +
                ", play_count='" + play_count + '\'' +
                ", pay_type=" + pay_type +
                ", source='" + source + '\'' +
                ", album_type='" + album_type + '\'' +
                ", is_favorite='" + is_favorite + '\'' +
                ", sound_type='" + sound_type + '\'' +
                ", is_drag='" + is_drag + '\'' +
                ", itemType=" + itemType +
                ", module_name='" + module_name + '\'' +
                ", total_items=" + total_items +
                ", total_pages=" + total_pages +
                ", update_time='" + update_time + '\'' +
                ", composed_price_type=" + composed_price_type +
                ", album_price='" + album_price + '\'' +
                ", sound_price='" + sound_price + '\'' +
                ", discounted_album_price='" + discounted_album_price + '\'' +
                ", discounted_sound_price='" + discounted_sound_price + '\'' +
                '}';
    }

    /**
     * Looks only at album_id, compared with equalsIgnoreCase, so ids "AB12" and "ab12" match
     * whatever the titles or _id hold. The instanceof test already rejects null, and an instance
     * of a subclass can match too. The argument's album_id must be non-null, and equalsIgnoreCase
     * returns false when this bean's own id is null, so a bean without an album_id matches
     * nothing.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof ProgramBean) {
            ProgramBean programBean = (ProgramBean) obj;
            return programBean.getAlbum_id() != null && programBean.getAlbum_id()
                    .equalsIgnoreCase(getAlbum_id());
        }
        return false;
    }
}
