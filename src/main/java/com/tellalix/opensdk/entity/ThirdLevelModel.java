/*
 * Holds one audio entry with its album, ranking, source, purchase and playback fields, and moves
 * it between Android components through Parcelable. The boolean helpers classify an entry by
 * matching the string codes in sound_type, come_from, favoriteAlbumId and source, or the int
 * isSearch, against the class constants. Identity rests on id plus source: equals and hashCode
 * also count come_from, equalsIgnoreComeFrom does not, and compareTo orders by id alone.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, ending
 * with the inherited _id.
 */
package com.tellalix.opensdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.tellalix.opensdk.util.StringUtils;

import java.util.Objects;

/**
 * 三级页面，音频列表model，包括所有音频模型
 * 
 */
public class ThirdLevelModel extends BaseBean implements Parcelable,
		Comparable<ThirdLevelModel> {

	/**
	 * One of the identity fields: equals, equalsIgnoreComeFrom, hashCode and compareTo all read
	 * it, so changing it after the object is placed in a hash set or map strands it.
	 */
	private String id;
	private String category_id;// 最近的列表中，赋值为1分别为："1"代表我的收听听单 "2"代表我的下载
	private String album_id;
	private String searchAlbum_id;// 搜索专辑页面与专辑详情页面的专辑id不一致，所以用该字段存储专辑id
	private String rank_id;
	private String rank_type;// 1：按下载量的排行 2：按播放量的排行 3：按更新时间的排行
	private String title;
	private String singer;
	private String update_time;
	private String thumbs;
	private String album_thumbs;
	private String play_url;
	private String duration;
	private String sound_type;// 1：点播 2：直播 3:单曲
	/**
	 * Second identity field next to id; isQT also tests it against "1".
	 */
	private String source;// 来源：目前为区分趣听。
	private String source_name;
	private String source_flag;
	private String source_icon;
	private String is_favorite;
	private String play_count;// 播放数，下载数，订阅数
	private String status;
	/**
	 * Starts at -1, which is neither of the 1 or 0 values named in the comment, so a freshly built
	 * entry reads as unset until a setter or the parcel fills it.
	 */
	private int play_flag = -1;// 播放标志，1=本地播放 0=非本地播放
	/**
	 * Only "-1", "-2", "-3", "-4" and "-6" are recognised by the predicates below; any other
	 * value, null included, makes isLocal return false. It also takes part in equals and hashCode.
	 */
	private String come_from;// “-1”代表来自SD卡扫描的数据 “-2”代表来自长音播FM
								// “-3”代表来自我的下载
	private String favoriteAlbumId;// 是否是 “1”我的收听 “2”历史记录
	private String album_title;
	private String album_intro;
	private int vip_flag;
	private int sample_flag;
	private int cacheIndex;
	/**
	 * Defaults to -1, while curDownQuality defaults to 0 as a plain int field.
	 */
	private int curPlayQuality = -1;
	private int curDownQuality;
	private int isSearch; // 1:正常搜索结果 2:专辑搜索
	private int pay_type; // 2：单个单曲购买  3：单个专辑购买  4：组合购买
	private int downloadState; // 下载界面使用
	private int composed_price_type;     // 订购类型(1单曲购买 2专辑购买 3单曲专辑均可购买 4组合购买)
    private String album_price;         // 专辑价格
    private String sound_price;         // 单曲价格
    private String discounted_album_price;   //专辑折扣价
    private String discounted_sound_price;   //单曲折扣价
	/**
	 * Left at 0 by the no-argument constructor, which makes isChangeTone true until a different
	 * value is set.
	 */
	private int tone_state;

	/**
	 * Public string keys kept on the class; no method shown here reads them.
	 */
	public static final String ID = "id";
	public static final String SOURCE = "source";
	/**
	 * Only IS_SEARCH_1 is checked by a method here (isSearchSong); a value of 2 or the default 0
	 * makes that method false.
	 */
	public static final int IS_SEARCH_1 = 1;
	public static final int IS_SEARCH_2 = 2;

	// PARAM_SOUND_TYPE_1:"1"代表点播，PARAM_SOUND_TYPE_2:"2"代表直播,"3"代表单曲
	public static final String PARAM_SOUND_TYPE_1 = "1";
	public static final String PARAM_SOUND_TYPE_2 = "2";
	public static final String PARAM_SOUND_TYPE_3 = "3";// 专门用来判断是否是"单曲"类型

	// PARAM_COME_FROM_MUNUS_1:"-1"代表来自SD卡扫描的数据,PARAM_COME_FROM_MUNUS_2:"-2"代表来自长音播,PARAM_COME_FROM_MUNUS_3:"-3"代表来自我的下载
	public static final String PARAM_COME_FROM_MUNUS_1 = "-1";
	public static final String PARAM_COME_FROM_MUNUS_2 = "-2";
	public static final String PARAM_COME_FROM_MUNUS_3 = "-3";
	/**
	 * Both this code and "-6" count as local in isLocal, though neither has its own predicate.
	 */
	public static final String PARAM_COME_FROM_MUNUS_4 = "-4";// 来自我的离线包
	public static final String PARAM_COME_FROM_MUNUS_6 = "-6";// 来自蓝牙搜索到的音乐

	// PARAM_FAVORITE_ALBUM_ID_1:"1"代表收听,PARAM_FAVORITE_ALBUM_ID_2: "2"代表历史记录
	public static final String PARAM_FAVORITE_ALBUM_ID_1 = "1";
	public static final String PARAM_FAVORITE_ALBUM_ID_2 = "2";
	
	/**
	 * These four values line up with the 1 to 4 codes listed for composed_price_type; the methods
	 * in this class do not compare against them.
	 */
	public static final int DIVERSITY_PURCHASE = 1; // 可用单曲价格单独购买
	public static final int ALBUM_PURCHASE = 2; // 可用专辑价格单独购买
	public static final int DIVERSITY_ALBUM_PURCHASE = 3; // 可用单曲价格或者专辑打包购买
    public static final int DIVERSITY_MUSICE_PURCHASE = 4;

	public int getTone_state() {
		return tone_state;
	}

	public void setTone_state(int tone_state) {
		this.tone_state = tone_state;
	}
	
	/**
	 * True for tone_state 0, which is also the default of a new instance; any other value gives
	 * false.
	 */
	public boolean isChangeTone() {
		return this.tone_state == 0 ;
	}

	/**
	 * Declared among the methods but handled like the other fields: toString prints it and the
	 * parcel stores it as a single byte.
	 */
	private boolean isUpdateSate;
	private String source_id;

	public String getFavoriteAlbumId() {
		return favoriteAlbumId;
	}

	public void setFavoriteAlbumId(String favoriteAlbumId) {
		this.favoriteAlbumId = favoriteAlbumId;
	}

	public boolean isUpdateSate() {
		return isUpdateSate;
	}

	public void setUpdateSate(boolean isUpdateSate) {
		this.isUpdateSate = isUpdateSate;
	}

	public String getCome_from() {
		return come_from;
	}

	public void setCome_from(String come_from) {
		this.come_from = come_from;
	}

	public int getVip_flag() {
		return vip_flag;
	}

	public void setVip_flag(int vip_flag) {
		this.vip_flag = vip_flag;
	}

	public int getSample_flag() {
		return sample_flag;
	}

	public void setSample_flag(int sample_flag) {
		this.sample_flag = sample_flag;
	}

	public int getCurDownQuality() {
		return curDownQuality;
	}

	public void setCurDownQuality(int curDownQuality) {
		this.curDownQuality = curDownQuality;
	}

	public int getCurPlayQuality() {
		return curPlayQuality;
	}

	public void setCurPlayQuality(int curPlayQuality) {
		this.curPlayQuality = curPlayQuality;
	}

	public int getPlay_flag() {
		return play_flag;
	}

	public void setPlay_flag(int play_flag) {
		this.play_flag = play_flag;
	}

	public void setPay_type(int pay_type) {
		this.pay_type = pay_type;
	}

	public int getPay_type() {
		return pay_type;
	}

	public int getIsSearch() {
		return isSearch;
	}

	public void setIsSearch(int isSearch) {
		this.isSearch = isSearch;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCategory_id() {
		return category_id;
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

	public void setRank_id(String rank_id) {
		this.rank_id = rank_id;
	}

	public String getRank_id() {
		return rank_id;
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

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getThumbs() {
		return thumbs;
	}

	public void setThumbs(String thumbs) {
		this.thumbs = thumbs;
	}

	/**
	 * Callers get "" rather than the stored value whenever StringUtils.isEmpty reports the field
	 * empty, so the result can be used without a null check; toString still prints the raw field.
	 */
	public String getPlay_url() {
		if (!StringUtils.isEmpty(play_url)) {
			return play_url;
		}
		return "";
	}

	public void setPlay_url(String play_url) {
		this.play_url = play_url;
	}

	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}

	public int getDownloadState() {
		return downloadState;
	}

	/**
	 * Only null is replaced, by "0"; an empty string is returned unchanged, so a caller that
	 * parses a number must still cope with "".
	 */
	public String getDuration() {

		return null == duration ? "0" : duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getSound_type() {
		return sound_type;
	}

	public void setSound_type(String sound_type) {
		this.sound_type = sound_type;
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

	public String getIs_favorite() {
		return is_favorite;
	}

	public void setIs_favorite(String is_favorite) {
		this.is_favorite = is_favorite;
	}

	public String getPlay_count() {
		return play_count;
	}

	public void setPlay_count(String play_count) {
		this.play_count = play_count;
	}

	public String getSource_name() {
		return source_name;
	}

	public void setSource_name(String source_name) {
		this.source_name = source_name;
	}

	public String getSource_flag() {
		return source_flag;
	}

	public void setSource_flag(String source_flag) {
		this.source_flag = source_flag;
	}

	public String getAlbum_title() {
		return album_title;
	}

	public void setAlbum_title(String album_title) {
		this.album_title = album_title;
	}

	public int getCacheIndex() {
		return cacheIndex;
	}

	public void setCacheIndex(int cacheIndex) {
		this.cacheIndex = cacheIndex;
	}

	public String getAlbum_thumbs() {
		return album_thumbs;
	}

	public void setAlbum_thumbs(String album_thumbs) {
		this.album_thumbs = album_thumbs;
	}

	public String getAlbum_intro() {
		return album_intro;
	}

	public void setAlbum_intro(String album_intro) {
		this.album_intro = album_intro;
	}

	/**
	 * Every predicate here calls equals on the constant, not on the field, so a null field gives
	 * false instead of throwing.
	 */
	public boolean isSong() {
		return PARAM_SOUND_TYPE_3.equals(sound_type);
	}

	public boolean isFavoriteAlbum() {
		return PARAM_FAVORITE_ALBUM_ID_1.equals(favoriteAlbumId);
	}

	public boolean isHistoryAlbum() {
		return PARAM_FAVORITE_ALBUM_ID_2.equals(favoriteAlbumId);
	}

	public boolean isSDCardSong() {
		return PARAM_COME_FROM_MUNUS_1.equals(come_from);
	}

	public boolean isDownloadedSong() {
		return PARAM_COME_FROM_MUNUS_3.equals(come_from);
	}

	/**
	 * Returns true for any of five come_from codes; for example "-3" (downloaded) and "-6" both
	 * give true, while "-5" or null give false.
	 */
	public boolean isLocal() {
		return PARAM_COME_FROM_MUNUS_1.equals(come_from)
				|| PARAM_COME_FROM_MUNUS_2.equals(come_from)
				|| PARAM_COME_FROM_MUNUS_3.equals(come_from)
				|| PARAM_COME_FROM_MUNUS_4.equals(come_from)
				|| PARAM_COME_FROM_MUNUS_6.equals(come_from);
	}

	public boolean isCYBSong() {
		return PARAM_COME_FROM_MUNUS_2.equals(come_from);
	}

	public boolean isSearchSong() {
		return IS_SEARCH_1 == isSearch;
	}

	public boolean isDemand() {
		return PARAM_SOUND_TYPE_1.equals(sound_type);
	}

	public boolean isLive() {
		return PARAM_SOUND_TYPE_2.equals(sound_type);
	}

	/**
	 * Compares source with "1" ignoring case; since "1" has no letters this acts as a plain
	 * equality test.
	 */
	public boolean isQT() {
		return "1".equalsIgnoreCase(source);
	}

	public void setRank_type(String rank_type) {
		this.rank_type = rank_type;
	}

	public String getRank_type() {
		return rank_type;
	}

	/**
	 * Two entries match only when both ids and both sources are non-empty by StringUtils.isEmpty
	 * and equal, and then come_from must be equal or null on both sides. For example id "7",
	 * source "1", come_from null against the same id and source with come_from "-3" gives false.
	 * Any non-ThirdLevelModel argument, null included, falls through to false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof ThirdLevelModel) {
			ThirdLevelModel other = (ThirdLevelModel) o;
			if (StringUtils.isEmpty(other.getId())
					|| StringUtils.isEmpty(other.getSource()) || StringUtils.isEmpty(id)
					|| StringUtils.isEmpty(source)) {
				return false;
			}
			if (other.getId().equals(id) && other.getSource().equals(source)) {
				if (other.getCome_from() != null && come_from != null) {
					return other.getCome_from().equals(come_from);
				} else {
					return other.getCome_from() == null && come_from == null;
				}

			}
		}

		return false;
	}

	/**
	 * Hashes exactly the three fields equals compares, so entries that equals accepts always hash
	 * alike; a null field is hashed by Objects.hash without throwing.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(id, source, come_from);
	}

	/**
	 * Same emptiness and id/source checks as equals, but come_from is ignored. An online entry
	 * with come_from null and a downloaded one with "-3", both id "7" and source "1", match here
	 * and not in equals.
	 */
	public boolean equalsIgnoreComeFrom(ThirdLevelModel other) {
		if (null == other) {
			return false;
		}
		if (StringUtils.isEmpty(other.getId()) || StringUtils.isEmpty(other.getSource())
				|| StringUtils.isEmpty(id) || StringUtils.isEmpty(source)) {
			return false;
		}
		if (other.getId().equals(id) && other.getSource().equals(source)) {
			return true;
		} else {
			return false;
		}
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

    public int getComposed_price_type() {
        return composed_price_type;
    }

    public void setComposed_price_type(int composed_price_type) {
        this.composed_price_type = composed_price_type;
    }

	public String getSearchAlbum_id() {
		return searchAlbum_id;
	}

	public void setSearchAlbum_id(String searchAlbum_id) {
		this.searchAlbum_id = searchAlbum_id;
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

	public String getSource_id() {
		return source_id;
	}

	public void setSource_id(String source_id) {
		this.source_id = source_id;
	}

	/**
	 * Prints the raw fields, so duration shows null where getDuration would give "0"; tone_state
	 * and _id are left out.
	 */
	@Override
	public String toString() {
		return "ThirdLevelModel{" +
				"id='" + id + '\'' +
				", category_id='" + category_id + '\'' +
				", album_id='" + album_id + '\'' +
				", searchAlbum_id='" + searchAlbum_id + '\'' +
				", rank_id='" + rank_id + '\'' +
				", rank_type='" + rank_type + '\'' +
				", title='" + title + '\'' +
				", singer='" + singer + '\'' +
				", update_time='" + update_time + '\'' +
				", thumbs='" + thumbs + '\'' +
				", album_thumbs='" + album_thumbs + '\'' +
				", play_url='" + play_url + '\'' +
				", duration='" + duration + '\'' +
				", sound_type='" + sound_type + '\'' +
				", source='" + source + '\'' +
				", source_name='" + source_name + '\'' +
				", source_flag='" + source_flag + '\'' +
				", source_icon='" + source_icon + '\'' +
				", is_favorite='" + is_favorite + '\'' +
				", play_count='" + play_count + '\'' +
				", status='" + status + '\'' +
				", come_from='" + come_from + '\'' +
				", favoriteAlbumId='" + favoriteAlbumId + '\'' +
				", album_title='" + album_title + '\'' +
				", album_intro='" + album_intro + '\'' +
				", play_flag=" + play_flag +
				", vip_flag=" + vip_flag +
				", sample_flag=" + sample_flag +
				", cacheIndex=" + cacheIndex +
				", curPlayQuality=" + curPlayQuality +
				", curDownQuality=" + curDownQuality +
				", isSearch=" + isSearch +
				", pay_type=" + pay_type +
				", downloadState=" + downloadState +
				", composed_price_type=" + composed_price_type +
				", album_price='" + album_price + '\'' +
				", sound_price='" + sound_price + '\'' +
				", discounted_album_price='" + discounted_album_price + '\'' +
				", discounted_sound_price='" + discounted_sound_price + '\'' +
				", isUpdateSate=" + isUpdateSate +
				", source_id=" + source_id +
				'}';
	}

	/**
	 * Leaves every field at its declared default, including play_flag and curPlayQuality at -1 and
	 * tone_state at 0.
	 */
	public ThirdLevelModel() {
		super();
	}

	/**
	 * Orders by id alone with String.compareTo, so ids compare as text: "10" sorts before "9". A
	 * null id sorts first: null against "a" gives -1, "a" against null gives 1, two nulls give 0.
	 * A null argument throws when another.getId() is called.
	 */
	@Override
	public int compareTo(ThirdLevelModel another) {
		if (null == id || null == another.getId()) {
			return null == id ? (null == another.getId() ? 0 : -1) : 1;
		}
		return id.compareTo(another.getId());
	}

	/**
	 * No file descriptors are written, so the flag mask is 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order is the wire format: strings, then the ints from play_flag to downloadState,
	 * then the price fields, then the flag byte, source_id, tone_state and _id. Inserting or
	 * moving a write without doing the same in the Parcel constructor shifts every later field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.category_id);
		dest.writeString(this.album_id);
		dest.writeString(this.searchAlbum_id);
		dest.writeString(this.rank_id);
		dest.writeString(this.rank_type);
		dest.writeString(this.title);
		dest.writeString(this.singer);
		dest.writeString(this.update_time);
		dest.writeString(this.thumbs);
		dest.writeString(this.album_thumbs);
		dest.writeString(this.play_url);
		dest.writeString(this.duration);
		dest.writeString(this.sound_type);
		dest.writeString(this.source);
		dest.writeString(this.source_name);
		dest.writeString(this.source_flag);
		dest.writeString(this.source_icon);
		dest.writeString(this.is_favorite);
		dest.writeString(this.play_count);
		dest.writeString(this.status);
		dest.writeString(this.come_from);
		dest.writeString(this.favoriteAlbumId);
		dest.writeString(this.album_title);
		dest.writeString(this.album_intro);
		dest.writeInt(this.play_flag);
		dest.writeInt(this.vip_flag);
		dest.writeInt(this.sample_flag);
		dest.writeInt(this.cacheIndex);
		dest.writeInt(this.curPlayQuality);
		dest.writeInt(this.curDownQuality);
		dest.writeInt(this.isSearch);
		dest.writeInt(this.pay_type);
		dest.writeInt(this.downloadState);
        // The price block is written after the int counters, not next to the other strings, and
        // the constructor reads it back at the same point.
        dest.writeInt(this.composed_price_type);
        dest.writeString(this.album_price);
        dest.writeString(this.sound_price);
        dest.writeString(this.discounted_album_price);
        dest.writeString(this.discounted_sound_price);
		// Parcel has no boolean write in this code, so true becomes byte 1 and false byte 0.
		dest.writeByte(this.isUpdateSate ? (byte) 1 : (byte) 0);
		dest.writeString(this.source_id);
		dest.writeInt(this.tone_state);
		// Written last, after the fields declared in this class; the constructor reads it back
		// last as well.
		dest.writeLong(this._id);
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them; a parcel produced with a
	 * different order would fill fields with mismatched values without any error. Only the
	 * implicit super() runs first, and _id is assigned directly here.
	 */
	protected ThirdLevelModel(Parcel in) {
		this.id = in.readString();
		this.category_id = in.readString();
		this.album_id = in.readString();
		this.searchAlbum_id = in.readString();
		this.rank_id = in.readString();
		this.rank_type = in.readString();
		this.title = in.readString();
		this.singer = in.readString();
		this.update_time = in.readString();
		this.thumbs = in.readString();
		this.album_thumbs = in.readString();
		this.play_url = in.readString();
		this.duration = in.readString();
		this.sound_type = in.readString();
		this.source = in.readString();
		this.source_name = in.readString();
		this.source_flag = in.readString();
		this.source_icon = in.readString();
		this.is_favorite = in.readString();
		this.play_count = in.readString();
		this.status = in.readString();
		this.come_from = in.readString();
		this.favoriteAlbumId = in.readString();
		this.album_title = in.readString();
		this.album_intro = in.readString();
		this.play_flag = in.readInt();
		this.vip_flag = in.readInt();
		this.sample_flag = in.readInt();
		this.cacheIndex = in.readInt();
		this.curPlayQuality = in.readInt();
		this.curDownQuality = in.readInt();
		this.isSearch = in.readInt();
		this.pay_type = in.readInt();
		this.downloadState = in.readInt();
        this.composed_price_type = in.readInt();
        this.album_price = in.readString();
        this.sound_price = in.readString();
        this.discounted_album_price = in.readString();
        this.discounted_sound_price = in.readString();
		// Any non-zero byte reads back as true, matching the 1 written for true.
		this.isUpdateSate = in.readByte() != 0;
		this.source_id = in.readString();
		this.tone_state = in.readInt();
		this._id = in.readLong();
	}

	/**
	 * Android looks up this static field named CREATOR to rebuild entries from a Parcel;
	 * createFromParcel passes straight to the protected constructor.
	 */
	public static final Creator<ThirdLevelModel> CREATOR = new Creator<ThirdLevelModel>() {
		public ThirdLevelModel createFromParcel(Parcel source) {
			return new ThirdLevelModel(source);
		}

		// Gives Android a typed array of the requested size with every slot null, used when a list
		// or array of entries is unparcelled.
		public ThirdLevelModel[] newArray(int size) {
			return new ThirdLevelModel[size];
		}
	};
}
