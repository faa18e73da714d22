/*
 * Holds one smart-search result: an int type that selects between the sounds list and the albums
 * list, plus a SearchDict that records what the query matched. getKeyword reduces that dict to a
 * single keyword string. search_dict has a getter but no setter here.
 */
package com.tellalix.opensdk.entity;

import com.tellalix.opensdk.util.StringUtils;

import java.util.List;

/**
 * 咪咕智能搜索结果
 */
public class SongOrProgram {
    /**
     * 1-专辑，2-单曲
     */
    private int type;

    /**
     * 单曲
     */
    private List<ThirdLevelModel> sounds;

    /**
     * 专辑
     */
    private List<ProgramBean> albums;

    /**
     * 搜索得到的专辑或歌手
     */
    private SearchDict search_dict;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ThirdLevelModel> getSounds() {
        return sounds;
    }

    public void setSounds(List<ThirdLevelModel> sounds) {
        this.sounds = sounds;
    }

    public List<ProgramBean> getAlbums() {
        return albums;
    }

    public void setAlbums(List<ProgramBean> albums) {
        this.albums = albums;
    }

    public SearchDict getSearch_dict() {
        return search_dict;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing SongOrProgram; its fields
     * have no setters in this class.
     */
    public class SearchDict {
        private String song;
        private String singer;
        private String singer_or_song;
        private String text;

        public String getSong() {
            return song;
        }

        public String getSinger() {
            return singer;
        }

        /**
         * Prints only song and singer; singer_or_song and text are left out.
         */
        @Override
        public String toString() {
            return "SearchDict{" +
                    "song='" + song + '\'' +
                    ", singer='" + singer + '\'' +
                    '}';
        }

        /**
         * Tries three sources in order. If singer or song passes the check, it returns singer
         * followed by song with no separator, and a null part adds nothing, e.g. singer "X" with a
         * null song gives "X". Otherwise it returns singer_or_song, and failing that text as
         * stored, which may be null.
         */
        public String getKeyword(){
            if (StringUtils.isNotEmpty(singer) || StringUtils.isNotEmpty(song)){
                return (singer == null ? "" : singer) + (song == null ? "" : song);
            }else if (StringUtils.isNotEmpty(singer_or_song)){
                return singer_or_song;
            }else {
                return text;
            }
        }
    }

    @Override
    public String toString() {
        return "SongOrProgram{" +
                "type=" + type +
                ", sounds=" + sounds +
                ", albums=" + albums +
                ", search_dict=" + search_dict +
                '}';
    }
}
