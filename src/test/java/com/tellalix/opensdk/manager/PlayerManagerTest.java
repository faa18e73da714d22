/*
 * Drives PlayerManager against ApiServer and the ShadowHFPlayer engine, recording each callback as
 * a string in told to check order and values. Before each test the SDK and the player are
 * initialized with a nested cache folder and the Recorder callback; after each test the player is
 * closed so the next test starts clean. The play helper waits for onPlayStatusChanged 1, which
 * follows onStartPlay once the play URL has come back over HTTP.
 */
package com.tellalix.opensdk.manager;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.example.hfplayer.EventHandler;
import com.tellalix.opensdk.PlayerCallback;
import com.tellalix.opensdk.StandIn;
import com.tellalix.opensdk.entity.ThirdLevelModel;
import com.tellalix.stubs.ShadowHFPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerManagerTest {

    private final PlayerApi player = PlayerManager.getInstance();
    /**
     * Callbacks in arrival order as "name arguments", for example "onPlayTimeUpdate 1/180".
     */
    private final List<String> told = new ArrayList<>();
    private File cacheDir;

    @Before
    public void initPlayer() {
        StandIn.init();
        // A two-level path, so the folder test shows that initPlayer also creates missing parent
        // folders.
        cacheDir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hfplayer/cache");
        player.initPlayer(cacheDir.getPath());
        player.setPlayerCallback(new Recorder());
    }

    @After
    public void closePlayer() {
        // Closing here leaves the player idle for the next test, which initializes it again.
        player.closePlayer();
    }

    @Test
    public void initPlayerCreatesTheCacheFolder() {
        assertTrue(cacheDir.isDirectory());
    }

    @Test
    public void playFetchesTheUrlAndPlaysTheBestPlayableQuality() {
        play("50002");

        // Status 1 follows onStartPlay; pause later yields 2, and resume yields 1 again.
        assertEquals(asList("onPrepared 50002", "onStartPlay 50002", "onPlayStatusChanged 1"), told.subList(0, 3));
        assertEquals("http://media.audio-sdk.example/50002_64.aac", ShadowHFPlayer.current().url());
        // Tone 1 is the highest quality with a playable URL for 50002, the 64 one, so play picks
        // it.
        assertEquals(1, player.getPlayTone());
    }

    @Test
    public void playingAnotherSoundDropsThePendingUrlOfTheFirst() {
        // Not awaited: the second play starts before the first sound's URL has arrived.
        player.play(sound("50001"), false);
        play("50002");
        // Half a second of looper spinning lets any late answer for 50001 show up in told.
        long end = System.currentTimeMillis() + 500;
        StandIn.waitFor(() -> System.currentTimeMillis() > end);

        // 50001 gets onPrepared but never starts; the engine ends on 50002's URL.
        assertEquals(asList("onPrepared 50001", "onPrepared 50002", "onStartPlay 50002", "onPlayStatusChanged 1"), told);
        assertEquals("http://media.audio-sdk.example/50002_64.aac", ShadowHFPlayer.current().url());
    }

    @Test
    public void soundWithoutPlayableUrlReachesOnError() {
        player.play(sound("50011"), false);
        // Two entries: onPrepared and the error; onStartPlay never comes and the engine gets no
        // URL.
        StandIn.waitFor(() -> told.size() == 2);

        assertEquals(asList("onPrepared 50011", "onError 0 无有效播放地址"), told);
        assertNull(ShadowHFPlayer.current().url());
    }

    @Test
    public void pauseAndResumeReachOnPlayStatusChanged() {
        play("50001");
        player.pause();
        player.resume();
        // The status changes are checked only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();

        // Entries 0 and 1 are onPrepared and onStartPlay, so the status changes start at index 2.
        assertEquals(asList("onPlayStatusChanged 1", "onPlayStatusChanged 2", "onPlayStatusChanged 1"), told.subList(2, 5));
    }

    @Test
    public void switchPlayToneFallsBackToALowerPlayableQuality() {
        play("50002");

        // Tone 0 plays the 24 URL, streamed rather than played from a local file.
        assertTrue(player.switchPlayTone(0));
        assertEquals("http://media.audio-sdk.example/50002_24.aac", ShadowHFPlayer.current().url());
        assertEquals(0, player.getPlayTone());
        assertFalse(ShadowHFPlayer.current().local());
        assertTrue(player.switchPlayTone(3)); // only three qualities: quality 1 plays
        assertEquals("http://media.audio-sdk.example/50002_64.aac", ShadowHFPlayer.current().url());
        assertEquals(1, player.getPlayTone());
        assertTrue(player.switchPlayTone(2)); // quality 2 is "-1": quality 1 plays
        assertEquals("http://media.audio-sdk.example/50002_64.aac", ShadowHFPlayer.current().url());
        // Tone 4 is refused with false, while 3 still falls back.
        assertFalse(player.switchPlayTone(4));
    }

    @Test
    public void progressIsPolledUntilCompletion() {
        play("50001");
        // idleFor advances the clock three seconds; one poll per second gives positions 0, 1 and 2
        // at indexes 3 to 5, after prepared, start and status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(asList("onPlayTimeUpdate 0/180", "onPlayTimeUpdate 1/180", "onPlayTimeUpdate 2/180"), told.subList(3, 6));
        assertTrue(player.getCachedsize() > 0);

        // Seeks to one second before the end, so three more seconds reach completion.
        player.seekTo(ShadowHFPlayer.DURATION - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(told.contains("onCompletion"));
        player.clearCacheData();
        assertEquals(0, player.getCachedsize());
    }

    @Test
    public void engineEventsReachTheCallbacks() {
        // States -1, -2, -3 and -6 each become onError with that id and a message, while state 5
        // gives onBufferStatusChanged 0.
        for (int state : new int[]{-1, -2, -3, -6, 5}) {
            Bundle bundle = new Bundle();
            bundle.putInt("state", state);
            bundle.putInt("status", 0);
            EventHandler.getInstance().callback(0, bundle);
        }
        // Event 13 with an empty bundle becomes onNetworkUnstable.
        EventHandler.getInstance().callback(13, new Bundle());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(asList("onError -1 资源不存在", "onError -2 文件异常", "onError -3 网络异常", "onError -6 不支持的播放类型",
                "onBufferStatusChanged 0", "onNetworkUnstable"), told);
    }

    @Test
    public void closedPlayerIgnoresLaterCalls() {
        // Volume 40 reads back while the player is open; after closePlayer, getVolume gives -1 and
        // play records no callback.
        player.changeVolume((short) 40);
        assertEquals(40, player.getVolume());
        player.closePlayer();

        assertEquals(-1, player.getVolume());
        player.play(sound("50001"), false);
        assertTrue(told.isEmpty());
    }

    private void play(String soundId) {
        player.play(sound(soundId), false);
        StandIn.waitFor(() -> told.contains("onPlayStatusChanged 1"));
    }

    /**
     * A minimal sound: only id, source and sound type are set, the fields play is given here.
     */
    private static ThirdLevelModel sound(String id) {
        ThirdLevelModel sound = new ThirdLevelModel();
        sound.setId(id);
        sound.setSource("1");
        sound.setSound_type("1");
        return sound;
    }

    /**
     * Records only the callbacks the tests check; onPlayUpdate and onCacheUpdate are ignored.
     */
    private class Recorder implements PlayerCallback {
        @Override
        public void onStartPlay(ThirdLevelModel currentSound) {
            told.add("onStartPlay " + currentSound.getId());
        }

        @Override
        public void onPrepared(ThirdLevelModel sound) {
            told.add("onPrepared " + sound.getId());
        }

        @Override
        public void onPlayStatusChanged(int playStatus) {
            told.add("onPlayStatusChanged " + playStatus);
        }

        @Override
        public void onPlayUpdate(int playedSecond, int duration) {
        }

        @Override
        public void onPlayTimeUpdate(int playedSecond, int totalProgram) {
            told.add("onPlayTimeUpdate " + playedSecond + "/" + totalProgram);
        }

        @Override
        public void onBufferStatusChanged(int bufferState) {
            told.add("onBufferStatusChanged " + bufferState);
        }

        @Override
        public void onNetworkUnstable() {
            told.add("onNetworkUnstable");
        }

        @Override
        public void onCacheUpdate(int percent, int cachedTimeS) {
        }

        @Override
        public void onCompletion() {
            told.add("onCompletion");
        }

        @Override
        public void onError(int id, String message) {
            told.add("onError " + id + " " + message);
        }
    }
}
