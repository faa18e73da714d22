package com.tellalix.opensdk.manager;

import com.tellalix.opensdk.PlayerCallback;
import com.tellalix.opensdk.entity.ThirdLevelModel;

/**
 * 播放器相关接口
 */

public interface PlayerApi {


    /**
     * 初始化播放器，不再使用时需执行 {@link #closePlayer()}
     * <p>
     * 调用 播放器需先初始化
     *
     * @param cachePath 缓存路径
     */
    void initPlayer(String cachePath);


    /**
     * 释放播放器资源
     */
    void closePlayer();

    /**
     * 播放接口
     *
     * @param model 要播放的节目
     */
    void play(ThirdLevelModel model, boolean isLocalUrl);

    /**
     * 暂停
     */
    void pause();

    /**
     * 恢复
     */
    void resume();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 切换播放音质
     *
     * @return true  找到可用的播放地址
     */
    boolean switchPlayTone(int newTone);

    /**
     * 设置节目播放进度
     */
    void seekTo(int timeSec);


    /**
     * 设置缓存大小
     *
     * @param sizeInKb 指定大小
     */
    void setMaxCachesize(int sizeInKb);

    /**
     * 获取缓存大小
     *
     * @return 当前已缓存大小
     */
    int getCachedsize();

    /**
     * 清空缓存数据
     */
    void clearCacheData();

    /**
     * 获取音量
     */
    short getVolume();

    /**
     * 设置音量
     *
     * @param volume 音量大小
     */
    void changeVolume(short volume);

    /**
     * 获取播放的音质
     */
    int getPlayTone();

    /**
     * 设置播放器回调 {@link PlayerCallback}
     */
    void setPlayerCallback(PlayerCallback playerCallback);
}
