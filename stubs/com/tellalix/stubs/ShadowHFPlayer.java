/*
 * Stand-in for the native audio engine libhfplayer, which can't be had here: a Robolectric shadow
 * of com.example.hfplayer.HFPlayer, registered in src/test/resources/robolectric.properties
 * (shadows=, instrumentedPackages=com.example.hfplayer). It loads no library and plays no sound.
 * It keeps the state the calls set, answers from it, and sends the engine's events through the
 * EventHandler handed to initPlayer, as PlayerImpl's commandHandler reads them (state, playstate).
 * Played time follows Robolectric's clock; every track lasts DURATION seconds.
 */
package com.tellalix.stubs;

import android.os.Bundle;
import android.os.SystemClock;

import com.example.hfplayer.EventHandler;
import com.example.hfplayer.HFPlayer;
import com.example.hfplayer.PlayerListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(value = HFPlayer.class, isInAndroidSdk = false)
public class ShadowHFPlayer {

    public static final int DURATION = 180;
    private static final int KB_PER_SECOND = 16;
    private static final int STOPPED = 0;
    private static final int PLAYING = 1;
    private static final int PAUSED = 2;

    private static ShadowHFPlayer current;

    private EventHandler events;
    private String url;
    private boolean local;
    private int playState = STOPPED;
    private double position;
    private long lastTick;
    private boolean cacheEnabled;
    private int maxCacheKb;
    private double cachedKb;
    private final List<String> cachedUrls = new ArrayList<>();
    private short volume = 100;

    /** The engine that initPlayer started last. */
    public static ShadowHFPlayer current() {
        return current;
    }

    /** The URL the engine plays now. */
    public String url() {
        return url;
    }

    /** Whether the engine was told that URL is a local file. */
    public boolean local() {
        return local;
    }

    @Implementation
    protected static void __staticInitializer__() {
        // no native library to load
    }

    @Implementation
    protected int initPlayer(PlayerListener listener, EventHandler callback, int throttleSize, int writeBufferCount) {
        events = callback;
        maxCacheKb = writeBufferCount / 1024;
        current = this;
        return 0;
    }

    @Implementation
    protected void enableCache(boolean enable) {
        cacheEnabled = enable;
    }

    @Implementation
    protected void setMaxCachesize(int maxSizeKb) {
        maxCacheKb = maxSizeKb;
        cachedKb = Math.min(cachedKb, maxSizeKb);
    }

    @Implementation
    protected int getCachedsize() {
        advance();
        return (int) cachedKb;
    }

    @Implementation
    protected void clearCacheData() {
        cachedKb = 0;
        cachedUrls.clear();
    }

    @Implementation
    protected int checkmedia(String url) {
        return cachedUrls.indexOf(url);
    }

    @Implementation
    protected int playa(String url, boolean q, String albumName, String title, String localPath, int cacheId, boolean preloadNext, int nextCacheId) {
        position = 0;
        local = q;
        return start(url);
    }

    @Implementation
    protected int Switch(String url, boolean q, String albumName, String title, String localPath, int cacheId, boolean waitForPing) {
        advance();
        local = q;
        return start(url);
    }

    @Implementation
    protected void pause() {
        changePlayState(PAUSED);
    }

    @Implementation
    protected void resume() {
        changePlayState(PLAYING);
    }

    @Implementation
    protected void stop() {
        changePlayState(STOPPED);
        position = 0;
    }

    @Implementation
    protected void seek(int sec) {
        advance();
        position = Math.max(0, Math.min(sec, DURATION));
    }

    @Implementation
    protected double getDuration() {
        return url == null ? -1 : DURATION;
    }

    @Implementation
    protected double getCurrentTime() {
        advance();
        return position;
    }

    @Implementation
    protected int getPlayProgess() {
        advance();
        return (int) (position * 1000 / DURATION);
    }

    @Implementation
    protected short getVolume() {
        return volume;
    }

    @Implementation
    protected void changeVolume(short percent) {
        volume = percent;
    }

    @Implementation
    protected void destoryPlayer() {
        events = null;
        url = null;
        playState = STOPPED;
    }

    private int start(String newUrl) {
        if (newUrl == null || newUrl.trim().isEmpty()) {
            send(-1, playState);
            return -1;
        }
        url = newUrl;
        playState = PLAYING;
        lastTick = SystemClock.uptimeMillis();
        if (cacheEnabled && !cachedUrls.contains(url)) {
            cachedUrls.add(url);
        }
        send(6, PLAYING);
        send(7, PLAYING);
        return 0;
    }

    private void changePlayState(int state) {
        advance();
        if (url == null || state == playState) {
            return;
        }
        playState = state;
        send(6, state);
    }

    /** Moves the played time (and the cache) on by the clock's time since the last call. */
    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (playState == PLAYING) {
            double played = Math.min((now - lastTick) / 1000.0, DURATION - position);
            position += played;
            if (cacheEnabled) {
                cachedKb = Math.min(maxCacheKb, cachedKb + played * KB_PER_SECOND);
            }
            if (position >= DURATION) {
                playState = STOPPED;
                send(2, STOPPED);
            }
        }
        lastTick = now;
    }

    private void send(int state, int playstate) {
        if (events == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        bundle.putInt("playstate", playstate);
        events.callback(0, bundle);
    }
}
