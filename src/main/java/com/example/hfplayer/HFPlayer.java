/*
 * Java front end to the native hfplayer library, which is loaded once when the class is
 * initialised; every method except play is implemented natively. play is the only Java logic: it
 * asks checkmedia about url and then calls the private native playa with arguments chosen by that
 * answer.
 */
package com.example.hfplayer;

public class HFPlayer {
    static{
        System.loadLibrary("hfplayer");
    }

    public native void    setCachePath(String Path);
    public native void    enableCache(boolean is);
    public native void    setMaxCachesize(int maxsize);
    public native int     getCachedsize();
    public native int     getPlayProgess();
    public native void    closeCacheDb();
    public native void    clearCacheData();


    public native int initPlayer(PlayerListener listener,EventHandler callback,int throttleSize, int writeBufferCount);

    public native int checkmedia(String url);

    private native int playa(String url,boolean q, String Albumname, String Title, String LocalPath, int cacheId, boolean PreloadNext, int NextcacheId);

    public int play(String url,String url2, boolean q, String Albumname, String Title, String LocalPath, int cacheId, boolean PreloadNext) {
        int cacheflag = checkmedia(url);
        // 未缓存时播放url2，已缓存时以url作为本地路径播放
        if (cacheflag < 0) {
            return playa( url2,q,  Albumname,  Title,  LocalPath,  cacheId,  PreloadNext,  0);
        }
        else {
            // For a non-negative result such as 5, url also serves as the local path, preloading
            // is forced off and the 5 is passed through as the final argument.
            return playa( url,q,  Albumname,  Title,  url,  cacheId,  false,  cacheflag);
        }
    }

    public native int Switch(String url,boolean q, String Albumname, String Title, String LocalPath, int cacheId, boolean waitforping);

    public native void pause();

    public native void resume();

    public native void stop();

    public native void seek(int sec);

    public native void showlog(boolean _showlog,boolean _showerrlog);

    public native double getDuration();

    public native double getCurrentTime();

    public native short getVolume();

    public native void changeVolume(short percent);

    public native void destoryPlayer();


}
