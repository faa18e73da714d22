package com.tellalix.opensdk;

import com.tellalix.opensdk.entity.ThirdLevelModel;

/**
 * Receives events from one playback: start, ready, status, progress, buffering, network, cache,
 * completion and failure. As an interface with no defaults, every implementation must handle each
 * of these events.
 */
public interface PlayerCallback {
    /**
     * 开始播放
     *
     * @param currentSound     播放的音频实体模型
     */
    void onStartPlay(ThirdLevelModel currentSound);

    /**
     * 播放准备完毕
     * @param sound     已准备好可以被播放的音频实体模型
     */
    void onPrepared(ThirdLevelModel sound);

    /***
     * 播放状态改变回调接口
     *
     * @param playStatus 播放状态id
     */
    void onPlayStatusChanged(int playStatus);

    /**
     * 音频资源播放时间变化更新
     *
     * @param playedSecond 已播放的秒数
     * @param duration     音频总时长
     */
    void onPlayUpdate(int playedSecond, int duration);

    /**
     * 播放时间变化更新
     */
    void onPlayTimeUpdate(int playedSecond, int totalProgram);

    /**
     * 播放缓冲状态回调
     */
    void onBufferStatusChanged(int bufferState);

    /**
     * 网络不稳定回调
     */
    void onNetworkUnstable();

    /**
     * 当前缓存百分比更新回调
     *
     * @param percent     0~100
     * @param cachedTimeS 已缓存秒数
     */
    void onCacheUpdate(int percent, int cachedTimeS);

    /**
     * 播放结束回调
     */
    void onCompletion();

    /**
     * 播放失败回调
     * @param message 错误信息
     */
    void onError(int id, String message);
}
