package com.tellalix.opensdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tellalix.opensdk.entity.AlbumDetailsBean;
import com.tellalix.opensdk.entity.SongRankingBean;
import com.tellalix.opensdk.ex.HFException;
import com.tellalix.opensdk.music.MusicManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Signed requests (job 2) and errors reaching the caller (job 7). */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    @Test
    public void signedGetAndPostAreAcceptedAndLogged() {
        int before = StandIn.server().activations();
        StandIn.init();
        StandIn.Answer<List<SongRankingBean>> answer = new StandIn.Answer<>();
        MusicManager.getInstance().getMusicRanks(answer);

        assertEquals(2, answer.result().size());
        StandIn.waitFor(() -> StandIn.server().activations() == before + 1);
        assertTrue(logged("--> POST ") && logged("--> GET ") && logged("<-- 200"));
    }

    @Test
    public void wrongSecretReachesOnErrorWithTheServersMessage() {
        StandIn.init("not-the-secret");
        StandIn.Answer<List<SongRankingBean>> answer = new StandIn.Answer<>();
        MusicManager.getInstance().getMusicRanks(answer);

        HFException error = answer.error();
        assertEquals(40002, error.getCode());
        assertEquals("签名错误(40002)", error.getMsg());
    }

    @Test
    public void errorAnswerReachesOnError() {
        StandIn.init();
        StandIn.Answer<AlbumDetailsBean> answer = new StandIn.Answer<>();
        MusicManager.getInstance().getMusicInfo("9999", answer);

        assertEquals("专辑不存在(40400)", answer.error().getMsg());
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
