/*
 * Static access point for the player. getInstance lazily creates one PlayerImpl under a class lock
 * and returns that object itself, typed as PlayerApi. The instance methods forward each call
 * unchanged to that delegate. Because delegate starts null, they rely on getInstance having run
 * first, and the private constructor means no PlayerManager object is ever created.
 */
package com.tellalix.opensdk.manager;

import com.tellalix.opensdk.PlayerCallback;
import com.tellalix.opensdk.entity.ThirdLevelModel;

/**
 * 播放器相关 代理
 */

public final class PlayerManager implements PlayerApi {

    private static PlayerApi delegate;

    /**
     * Double-checked locking: the outer test skips the lock once delegate is set, and the inner
     * test stops two racing threads from each creating a PlayerImpl.
     */
    public static PlayerApi getInstance() {
        if (null == delegate) synchronized (PlayerManager.class) {
            if (null == delegate) {
                delegate = new PlayerImpl();
            }
        }
        return delegate;
    }

    private PlayerManager() {

    }

    @Override
    public void initPlayer(String cachePath) {
        delegate.initPlayer(cachePath);
    }

    @Override
    public void closePlayer() {
        delegate.closePlayer();
    }

    @Override
    public void play(ThirdLevelModel model, boolean isLocalUrl) {
        delegate.play(model, isLocalUrl);
    }

    @Override
    public void pause() {
        delegate.pause();
    }

    @Override
    public void resume() {
        delegate.resume();
    }

    @Override
    public void stop() {
        delegate.stop();
    }

    @Override
    public boolean switchPlayTone(int newTone) {
        return delegate.switchPlayTone(newTone);
    }

    @Override
    public void seekTo(int timeSec) {
        delegate.seekTo(timeSec);
    }

    @Override
    public void setMaxCachesize(int sizeInKb) {
        delegate.setMaxCachesize(sizeInKb);
    }

    @Override
    public int getCachedsize() {
        return delegate.getCachedsize();
    }

    @Override
    public void clearCacheData() {
        delegate.clearCacheData();
    }

    @Override
    public short getVolume() {
        return delegate.getVolume();
    }

    @Override
    public void changeVolume(short volume) {
        delegate.changeVolume(volume);
    }

    @Override
    public int getPlayTone() {
        return delegate.getPlayTone();
    }

    @Override
    public void setPlayerCallback(PlayerCallback playerCallback) {
        delegate.setPlayerCallback(playerCallback);
    }
}
