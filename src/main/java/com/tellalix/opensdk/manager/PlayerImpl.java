/*
 * Drives a native HFPlayer for one program at a time and reports to a single PlayerCallback.
 * initPlayer must run first: it builds the player, prepares the cache directory and registers
 * commandHandler with the shared EventHandler, and closePlayer undoes these steps. play fetches a
 * PlayUrlBean over Rx, picks the highest-index usable URL and starts playback, keeping the bean so
 * switchPlayTone can change quality later. Native events arrive as Messages on commandHandler and
 * become callback calls. One of those events starts progressPoller, which reports time, cache and
 * progress every second until stop or closePlayer removes it.
 */
package com.tellalix.opensdk.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.example.hfplayer.EventHandler;
import com.example.hfplayer.HFPlayer;
import com.example.hfplayer.PlayerListener;
import com.tellalix.opensdk.PlayUrlApi;
import com.tellalix.opensdk.PlayerCallback;
import com.tellalix.opensdk.rx.ResponseSubscriber;
import com.tellalix.opensdk.rx.RxSchedulers;
import com.tellalix.opensdk.entity.PlayUrlBean;
import com.tellalix.opensdk.entity.ThirdLevelModel;
import com.tellalix.opensdk.entity.UrlQualityBean;
import com.tellalix.opensdk.ex.HFException;
import com.tellalix.opensdk.util.CommonUtils;
import com.tellalix.opensdk.util.Logger;

import java.io.File;
import java.util.List;

import rx.Subscription;

public class PlayerImpl implements PlayerApi {

    /**
     * Source of the play-URL request Observable used by play.
     */
    private final PlayUrlApi playUrlApi;   //获取播放地址
    /**
     * Last accepted URL list; switchPlayTone reads it, and play and closePlayer clear it.
     */
    private PlayUrlBean playUrlBean;

    /**
     * Set from state 6 events; pause skips the native call while it equals 2.
     */
    private int playState; // 播放状态

    /**
     * Null before initPlayer and after closePlayer; every public command checks it through
     * isPlayerReady.
     */
    private HFPlayer player = null; //播放器
    /**
     * Index into the play list of the URL now playing. It is -1 until play or switchPlayTone sets
     * it, and is reset to -1 by closePlayer.
     */
    private int playTone = -1;  //当前授权播放质量

    /**
     * Pending play-URL request. It is cancelled before a new one starts and in closePlayer, so its
     * reply is no longer delivered.
     */
    private Subscription mSubscribe;  //多次播放时释放资源
    /**
     * Program from the latest play call; buildPlayUuid, switchPlayTone and getDuration read it.
     */
    private ThirdLevelModel currentModel; // 当前播放对象

    /**
     * Package-private, so other packages obtain the player through PlayerManager.getInstance.
     */
    PlayerImpl() {
        Logger.forceInfoWithTag("hf_sdk_version", "14, 1.4");
        playUrlApi = new PlayUrlApi();
    }

    private PlayerListener playerListener = new PlayerListener();

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs PlayerImpl, so
     * construction needs a thread with a Looper; progressPoller runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Both start at -1 so the first poll reports any non-negative reading.
     */
    private int lastPlayTime = -1; // 上一次的播放秒
    private int lastPlayProgress = -1; // 上一次的播放百分比
    /**
     * Last cache size read by the poller; cache polling stops once it exceeds 1000.
     */
    private int cachedSize; // 当前的缓存大小

    /**
     * Each run reports only what changed and then reposts itself after 1000 ms, even while player
     * is null. stop and closePlayer end the loop by removing all callbacks from handler.
     */
    private Runnable progressPoller = new Runnable() {
        @Override
        public void run() {
            if (null != player) {
                int playedTime = (int) player.getCurrentTime();
                // The time is truncated to an int, so a callback fires only when the whole number
                // changes: readings of 4.2 and then 4.9 give a single call, for 4.
                if (lastPlayTime != playedTime) { //播放时间变化
                    lastPlayTime = playedTime;
                    if (null != callback)
                        callback.onPlayTimeUpdate(lastPlayTime, getDuration());
                }

                // While cachedSize is at most 1000, the size is re-read and reported against 1000.
                // The first reading above 1000 is still reported, and after that the cache is
                // neither polled nor reported.
                int maxcacheSize = 1000;
                if (cachedSize <= maxcacheSize) {
                    cachedSize = player.getCachedsize();
                    if (null != callback) {
                        callback.onCacheUpdate(cachedSize, maxcacheSize);
                    }
                }

                // Progress is reported against a scale of 1000, and again only when it changes.
                int playProgress = player.getPlayProgess();
                if (lastPlayProgress != playProgress) {
                    lastPlayProgress = playProgress;
                    if (null != callback)
                        callback.onPlayUpdate(lastPlayProgress, 1000);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Registered with EventHandler in initPlayer and removed in closePlayer. Bundle.getInt returns
     * 0 for a missing key, so the log shows 0 when a message lacks state or playstate.
     */
    private Handler commandHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            Logger.warnWithTag("tag_command_handler", "what " + msg.what + ", state " + data.getInt("state") + ", playstate " + data.getInt("playstate"));
            // A what of 0 carries a state that maps to an error, completion, buffering, play-state
            // or polling event. Other what values are handled below, and unknown ones are ignored.
            switch (msg.what) {
                case 0:
                    int state = data.getInt("state");
                    switch (state) {
                        // Negative states become onError with the state itself as the code and a
                        // fixed text: -1 missing resource, -3 to -5 network error, -2 file error,
                        // -6 unsupported play type.
                        case -1: // 资源不存在
                            if (null != callback) {
                                callback.onError(state, "资源不存在");
                            }
                            break;
                        case -5: //网络异常
                        case -4:
                        case -3:
                            if (null != callback) {
                                callback.onError(state, "网络异常");
                            }
                            break;
                        case -2:
                            if (null != callback) {
                                callback.onError(state, "文件异常");
                            }
                            break;
                        case -6:
                            if (null != callback) {
                                callback.onError(state, "不支持的播放类型");
                            }
                            break;
                        case 2:
                            if (null != callback) callback.onCompletion();
                            break;
                        // Buffer status defaults to 1 when the message has no status key.
                        case 5:
                            // 通知界面缓冲状态
                            int bufferStatus = data.getInt("status", 1);
                            if (null != callback) callback.onBufferStatusChanged(bufferStatus);
                            break;
                        case 6:
                            // Stored before notifying, so pause already sees the new state.
                            playState = data.getInt("playstate");
                            if (null != callback)
                                callback.onPlayStatusChanged(playState);
                            break;
                        case 7: // 开始轮询播放进度
                            // Starts the self-reposting poller after 100 ms.
                            handler.postDelayed(progressPoller, 100);
                            break;
                    }
                    break;
                case 3:
                    data.getInt("progress");
                    break;
                // A what of 13 only triggers onNetworkUnstable.
                case 13:
                    if (callback != null) callback.onNetworkUnstable();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Single listener for every event; each use null-checks it, so setting null silences all
     * reporting.
     */
    private PlayerCallback callback;

    /**
     * Call this before any other command and pair it with closePlayer. Each call replaces player
     * with a new HFPlayer, and commandHandler is registered last.
     */
    @Override
    public void initPlayer(String cachePath) {
        Logger.info("initPlayer");
        player = new HFPlayer();
        player.showlog(Logger.isEnabled(), false);
        player.setCachePath(cachePath);
        // The directory is created after setCachePath but before the native initPlayer call.
        ensureCacheDir(cachePath);
        // 0 and 500 * 1024 * 1024 = 524,288,000 are passed to the native initPlayer as the
        // download speed and cache size arguments.
        int maxDownSpeed = 0; // 最大下载速度
        int maxCacheSize = 500 * 1024 * 1024; // 最大缓存大小
        player.initPlayer(playerListener, EventHandler.getInstance(), maxDownSpeed, maxCacheSize);
        boolean enableDownload = true;
        player.enableCache(enableDownload);
        EventHandler.getInstance().addHandler(commandHandler);
    }

    /**
     * Paths that CommonUtils.isNotBlank rejects are skipped, and an existing directory is left as
     * it is.
     */
    private void ensureCacheDir(String cachePath) {
        if (CommonUtils.isNotBlank(cachePath)) {
            File file = new File(cachePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    /**
     * Synchronized and guarded by isPlayerReady, so a call after player has been nulled only logs
     * and returns. Native teardown runs first. Then commandHandler is detached, the poller removed
     * and the pending URL request cancelled. callback and currentModel are kept.
     */
    @Override
    public synchronized void closePlayer() {
        Logger.info("closePlayer s");
        if (!isPlayerReady()) return;
        player.stop();
        player.closeCacheDb();
        player.destoryPlayer();
        player = null;

        EventHandler.getInstance().removeHandler(commandHandler);
        handler.removeCallbacksAndMessages(null);

        if (null != mSubscribe && !mSubscribe.isUnsubscribed())
            mSubscribe.unsubscribe();  //取消请求播放url

        try {
            // A failure while releasing the listener is logged, so the state reset below still
            // runs.
            playerListener.release();
        } catch (Exception e) {
            Logger.error(e.toString());
        }

        Logger.info("closePlayer e");
        // Once these are cleared, switchPlayTone returns false and getPlayTone returns -1 until
        // the next play.
        playUrlBean = null;
        playTone = -1;
    }

    /**
     * Pauses the current sound, then always requests a fresh URL list for model. A null model or
     * an uninitialised player makes it return without any callback. onPrepared fires before the
     * request; onStartPlay or onError follows the reply.
     */
    @Override
    public void play(final ThirdLevelModel model, final boolean isLocalUrl) {
        Logger.info("play");
        if (null == model) return;
        if (!isPlayerReady()) return;
        player.pause();
        playUrlBean = null;
        currentModel = model;
        if (null != playUrlBean) {
            int bestAuthPlayTone = findPlayableIndex(playUrlBean);
            if (bestAuthPlayTone >= 0 && bestAuthPlayTone <= 3) // 授权最佳的音质
            {
                if (!isPlayerReady())
                    return;
                playTone = bestAuthPlayTone;
                player.play(
                        "", playUrlBean.getPlay_list().get(bestAuthPlayTone).getPlay_url(),
                        isLocalUrl, "", "", buildPlayUuid(currentModel),
                        CommonUtils.parseIntSafe(currentModel.getSound_type()),
                        true);
                if (null != callback)
                    callback.onStartPlay(currentModel);
            } else if (bestAuthPlayTone == -1)  // 无有效播放
            {
                if (null != callback)
                    callback.onError(0, "无有效播放地址");
            } else if (bestAuthPlayTone == -2) // 付费
            {
                if (null != callback)
                    callback.onError(0, "付费内容");
            }
            return;
        }
        if (null != callback)
            callback.onPrepared(model);
        // Cancelling the earlier request stops a slow reply for the previous program from starting
        // that program after this one.
        if (null != mSubscribe && !mSubscribe.isUnsubscribed())
            mSubscribe.unsubscribe();  //取消上一次的播放url请求
        // retry(3) resubscribes on error up to three times, so the URL is requested at most four
        // times before onError reports code 0.
        mSubscribe = playUrlApi
                .getPlayUrl(currentModel.getAlbum_id(), currentModel.getId(),
                        currentModel.getSource(), String.valueOf(currentModel.getPay_type()),
                        currentModel.getSound_type())
                .compose(RxSchedulers.applySchedulers())
                .retry(3)
                .subscribe(new ResponseSubscriber<PlayUrlBean>() {
                    @Override
                    public void onError(HFException e) {
                        Logger.info("onError " + e);
                        if (null != callback)
                            callback.onError(0, "请求播放地址失败");
                    }

                    @Override
                    public void onNext(PlayUrlBean bean) {
                        Logger.info("onNext " + bean);
                        // An index from 0 to 3 starts playback, and -1 is reported as no usable
                        // URL. An index above 3 matches no branch, so no callback fires.
                        final int bestAuthPlayTone = findPlayableIndex(bean);
                        if (bestAuthPlayTone >= 0 && bestAuthPlayTone <= 3) // 授权最佳的音质
                        {
                            // Kept for switchPlayTone. If the player was closed in the meantime,
                            // nothing plays and no callback fires.
                            playUrlBean = bean;
                            if (!isPlayerReady())
                                return;
                            playTone = bestAuthPlayTone;
                            String newPlayUrl = bean.getPlay_list().get(bestAuthPlayTone).getPlay_url();
                            player.play(
                                    "", newPlayUrl,
                                    isLocalUrl, "", "", buildPlayUuid(currentModel),
                                    CommonUtils.parseIntSafe(currentModel.getSound_type()),
                                    true);
                            if (null != callback)
                                callback.onStartPlay(currentModel);
                        } else if (bestAuthPlayTone == -1)  // 无有效播放
                        {
                            if (null != callback)
                                callback.onError(0, "无有效播放地址");
                        } else if (bestAuthPlayTone == -2) // 付费
                        {
                            if (null != callback)
                                callback.onError(0, "付费内容");
                        }
                    }
                });
    }

    /**
     * Does nothing when the player is not initialised or the last reported play state is 2.
     */
    @Override
    public void pause() {
        Logger.info("pause");
        if (isPlayerReady()) {
            if (playState != 2) {
                player.pause();
            }
        }
    }

    @Override
    public void resume() {
        Logger.info("resume");
        if (isPlayerReady()) {
            player.resume();
        }
    }

    /**
     * Removing all handler callbacks ends progressPoller even when the player was never
     * initialised.
     */
    @Override
    public void stop() {
        Logger.info("stop");
        if (isPlayerReady()) {
            player.stop();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Walks down from min(newTone, last index) to the first non-null entry whose URL is non-blank
     * and not "-1", then switches to it as a remote URL. Example: newTone 3 with two entries,
     * where entry 1 holds "-1", tries index 1, then switches to index 0 and sets playTone to 0.
     * Returns true once such a URL is found, even when player is null, and playTone is then left
     * unchanged. An out-of-range tone, no stored bean or an empty list gives false.
     */
    @Override
    public boolean switchPlayTone(int newTone) {
        Logger.info("switchPlayTone " + newTone);
        final boolean isLocal = false;
        if (newTone < 0 || newTone > 3) return false;

        if ((null != playUrlBean) && CommonUtils.isListNotEmpty(playUrlBean.getPlay_list())) {
            final List<UrlQualityBean> play_lists = playUrlBean.getPlay_list();
            int count = Math.min(newTone, play_lists.size() - 1);
            while (count >= 0) {
                UrlQualityBean urlQualityBean = play_lists.get(count);
                if (null == urlQualityBean) {
                    count--;
                    continue;
                }
                String playUrl = urlQualityBean.getPlay_url();
                if (CommonUtils.isNotBlank(playUrl) && !"-1".equalsIgnoreCase(playUrl)) {
                    if (isPlayerReady()) {
                        player.Switch(playUrl, isLocal, "", "",
                                buildPlayUuid(currentModel),
                                CommonUtils.parseIntSafe(currentModel.getSound_type()),
                                true);
                        playTone = count;
                    }
                    return true;
                }
                count--;
            }
        } else {
            return false;
        }
        return false;
    }

    @Override
    public void seekTo(int timeSec) {
        Logger.info("seekTo " + timeSec);
        if (isPlayerReady()) {
            player.seek(timeSec);
        }
    }

    @Override
    public void setMaxCachesize(int sizeInKb) {
        if (isPlayerReady())
            player.setMaxCachesize(sizeInKb);
    }

    /**
     * Returns -1 instead of a size when the player is not initialised.
     */
    @Override
    public int getCachedsize() {
        if (isPlayerReady()) {
            return player.getCachedsize();
        }
        return -1;
    }

    @Override
    public void clearCacheData() {
        if (isPlayerReady())
            player.clearCacheData();
    }


    /**
     * Returns -1 when the player is not initialised.
     */
    @Override
    public short getVolume() {
        if (isPlayerReady()) {
            return player.getVolume();
        }
        return -1;
    }

    @Override
    public void changeVolume(short volume) {
        if (isPlayerReady()) {
            player.changeVolume(volume);
        }
    }

    /**
     * Reads the stored index only; native code is not queried.
     */
    @Override
    public int getPlayTone() {
        return playTone;
    }

    /**
     * 构造播放的uuid：节目id 加上来源
     */
    private String buildPlayUuid(ThirdLevelModel model) {
        Logger.info("setPlayUuid ");
        if (null == model) return "";
        // Id and source are joined with no separator, so id "12" and source "fm" give "12fm". A
        // null or empty source leaves just the id, and StringBuilder writes a null id as "null".
        final StringBuilder builder = new StringBuilder();
        final String id = model.getId();  //节目id
        final String source = model.getSource();  //节目来源
        builder.append(id);
        if (!TextUtils.isEmpty(source))
            builder.append(source);
        return builder.toString();
    }

    /**
     * 返回最高的可用音质下标，无可用播放地址时返回 -1
     */
    private int findPlayableIndex(PlayUrlBean bean) {
        if (null == bean) return -1;
        if (CommonUtils.isListEmpty(bean.getPlay_list())) {
            return -1;
        }
        final List<UrlQualityBean> play_list = bean.getPlay_list();
        // Scans from the last entry down and stops at the first non-null entry whose URL is
        // non-blank and not "-1". Example: [a, "-1", null] skips index 2 and then index 1, and
        // returns 0. If no entry qualifies, the loop ends at -1.
        int bestAuthIndex = play_list.size() - 1;
        while (bestAuthIndex >= 0) {
            final UrlQualityBean qualityBean = play_list.get(bestAuthIndex);
            if (null == qualityBean) {
                bestAuthIndex--;
                continue;
            }
            String play_url = qualityBean.getPlay_url();
            if (CommonUtils.isNotBlank(play_url) && !"-1".equalsIgnoreCase(play_url)) break;
            bestAuthIndex--;
        }
        return bestAuthIndex;
    }

    /**
     * Logs an error every time it finds no player, so each command issued before initPlayer or
     * after closePlayer leaves a log line.
     */
    private boolean isPlayerReady() {
        if (null == player) {
            Logger.error("播放器未初始化，需先调用 initPlayer");
            return false;
        }
        return true;
    }

    /**
     * Prefers the native duration and returns it as it is, even when it is 0. Only -1 falls back
     * to the model's parsed duration, and with no model the result is 1. Example: a native -1 with
     * a model duration of "300" gives 300.
     */
    private int getDuration() {
        int duration = 0;
        if (null != player) {
            duration = (int) player.getDuration();
            if (duration == -1) {
                duration = 0;
            } else {
                return duration;  // maybe equals 0
            }
        }
        if (null != currentModel) {
            Logger.info("getDuration 三级 bean 返回时长 " + CommonUtils.parseIntSafe(currentModel.getDuration()));
            return CommonUtils.parseIntSafe(currentModel.getDuration());
        } else {
            duration = 1;
            Logger.info("getDuration 三级 bean 为 null， 时长 0");
        }
        return duration;
    }

    @Override
    public void setPlayerCallback(PlayerCallback playerCallback) {
        this.callback = playerCallback;
    }
}
