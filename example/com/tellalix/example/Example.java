/*
 * Runs the SDK end to end in a Robolectric JVM: it starts a local ApiServer, points the
 * opensdk.api.url system property at it, initializes SDKEngine, then fires four catalogue and
 * search requests whose Printer callbacks each bump the shared answered counter. Once all four
 * have answered, the first sound of the album list goes to PlayerManager, and pause, resume and
 * stop are driven while idle advances the main looper and Robolectric's clock. The order matters:
 * the property before init, the album answer before play, initPlayer and the callback before play,
 * and closePlayer before the engine is destroyed.
 */
package com.tellalix.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.tellalix.opensdk.PlayerCallback;
import com.tellalix.opensdk.RequestCallBack;
import com.tellalix.opensdk.SDKEngine;
import com.tellalix.opensdk.StandIn;
import com.tellalix.opensdk.entity.CategoriesBean;
import com.tellalix.opensdk.entity.SongOrProgram;
import com.tellalix.opensdk.entity.SongRankingBean;
import com.tellalix.opensdk.entity.ThirdLevelModel;
import com.tellalix.opensdk.ex.HFException;
import com.tellalix.opensdk.fmprogram.ProgramManager;
import com.tellalix.opensdk.manager.PlayerApi;
import com.tellalix.opensdk.manager.PlayerManager;
import com.tellalix.opensdk.music.MusicManager;
import com.tellalix.opensdk.search.SearchManager;
import com.tellalix.stubs.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * An app's part, with Robolectric as the Android host and the stand-ins of stubs/ as the API
 * server and the native engine: browse, search, then play the first sound of an album.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * Incremented by every Printer on success or failure, so the wait for all four requests ends
     * even when one of them errors.
     */
    private int answered;
    /**
     * Set only by PrintingCallback.onStartPlay; the wait after play spins the looper until it
     * turns true.
     */
    private boolean started;

    @Test
    public void run() throws IOException {
        ApiServer api = ApiServer.start();
        // Set before init, the same order StandIn uses, so the SDK's requests go to the local
        // server.
        System.setProperty("opensdk.api.url", api.url());
        Context context = RuntimeEnvironment.getApplication();
        // Same key and secret as StandIn.APP_KEY and APP_SECRET; RequestTest shows that a
        // different secret gets a signature error from the server.
        SDKEngine.getInstance().init(context, "hf7a2c91d04e", "5f410acf955efbc9cf8aee9b178abf8c", false);

        ProgramManager.getInstance().getProgramCategories(new Printer<List<CategoriesBean>>("program categories"));
        MusicManager.getInstance().getMusicRanks(new Printer<List<SongRankingBean>>("music ranks"));
        // Overriding shown() prints only the titles of the found sounds instead of the whole
        // answer object.
        SearchManager.getInstance().getMusicSearch("风", 1, 10, new Printer<SongOrProgram>("music search 风") {
            @Override
            Object shown(SongOrProgram result) {
                return titles(result.getSounds());
            }
        });
        // Held in a variable because its stored result later supplies the sound to play.
        Printer<List<ThirdLevelModel>> album = new Printer<List<ThirdLevelModel>>("album 3001") {
            @Override
            Object shown(List<ThirdLevelModel> result) {
                return titles(result);
            }
        };
        MusicManager.getInstance().getMusicList("3001", null, null, 1, 10, album);
        // waitFor runs the main looper between checks, which is where answers posted to the main
        // thread get delivered.
        StandIn.waitFor(() -> answered == 4);

        // If the album request failed, result is still null here, and an empty list would throw on
        // get(0).
        ThirdLevelModel sound = album.result.get(0);
        PlayerApi player = PlayerManager.getInstance();
        player.initPlayer(new File(context.getCacheDir(), "hfplayer").getPath());
        // Set before play so the first onStartPlay can raise the started flag.
        player.setPlayerCallback(new PrintingCallback());
        System.out.println("play " + sound.getTitle());
        player.play(sound, false);
        StandIn.waitFor(() -> started); // the play URL comes over HTTP first
        // idleFor also advances Robolectric's clock, so two seconds of playback pass at once and
        // the timed progress callbacks print.
        idle(Duration.ofSeconds(2));
        System.out.println("pause");
        player.pause();
        idle(Duration.ofSeconds(1));
        System.out.println("resume");
        player.resume();
        idle(Duration.ofSeconds(1));
        System.out.println("stop");
        player.stop();
        // A zero duration still runs the tasks already due on the main looper, so events posted by
        // stop print before the player is closed.
        idle(Duration.ZERO);
        player.closePlayer();
        SDKEngine.getInstance().destroy();
    }

    /**
     * Formats each sound as id, title and singer in parentheses: for example 50001, T and S give
     * "50001 T (S)"; a null singer prints as null.
     */
    private static List<String> titles(List<ThirdLevelModel> sounds) {
        List<String> titles = new ArrayList<>();
        for (ThirdLevelModel sound : sounds) {
            titles.add(sound.getId() + " " + sound.getTitle() + " (" + sound.getSinger() + ")");
        }
        return titles;
    }

    /** Prints an answer; shown() picks what of it to print. */
    private class Printer<T> implements RequestCallBack<T> {
        private final String what;
        /**
         * Null until onSucceed and stays null after onError; the play step reads the album
         * Printer's value.
         */
        T result;

        Printer(String what) {
            this.what = what;
        }

        /**
         * The default shows the whole result through its toString; the anonymous subclasses narrow
         * it to titles.
         */
        Object shown(T result) {
            return result;
        }

        @Override
        public void onSucceed(T result) {
            this.result = result;
            System.out.println(what + ": " + shown(result));
            answered++;
        }

        @Override
        public void onError(HFException ex) {
            // A failure counts as an answer too, otherwise the wait for four answers would run
            // into its ten-second limit.
            System.out.println(what + " failed: " + ex.getMsg());
            answered++;
        }
    }

    /** Lets the main looper, and Robolectric's clock with it, run for a while. */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Prints each player event indented by two spaces; only onStartPlay also changes state, by
     * raising started.
     */
    private class PrintingCallback implements PlayerCallback {
        @Override
        public void onStartPlay(ThirdLevelModel currentSound) {
            System.out.println("  onStartPlay " + currentSound.getTitle());
            started = true;
        }

        @Override
        public void onPrepared(ThirdLevelModel sound) {
            System.out.println("  onPrepared " + sound.getTitle());
        }

        @Override
        public void onPlayStatusChanged(int playStatus) {
            System.out.println("  onPlayStatusChanged " + playStatus);
        }

        @Override
        public void onPlayUpdate(int playedSecond, int duration) {
            System.out.println("  onPlayUpdate " + playedSecond + "/" + duration);
        }

        @Override
        public void onPlayTimeUpdate(int playedSecond, int totalProgram) {
            System.out.println("  onPlayTimeUpdate " + playedSecond + "/" + totalProgram);
        }

        @Override
        public void onBufferStatusChanged(int bufferState) {
            System.out.println("  onBufferStatusChanged " + bufferState);
        }

        @Override
        public void onNetworkUnstable() {
            System.out.println("  onNetworkUnstable");
        }

        @Override
        public void onCacheUpdate(int percent, int cachedTimeS) {
            System.out.println("  onCacheUpdate " + percent + "/" + cachedTimeS);
        }

        @Override
        public void onCompletion() {
            System.out.println("  onCompletion");
        }

        @Override
        public void onError(int id, String message) {
            System.out.println("  onError " + id + " " + message);
        }
    }
}
