/*
 * Robolectric tests of the request path through StandIn and the shared ApiServer. They check that
 * signed GET and POST calls are answered and logged, that device activation carries a system
 * setting, and that signing does not duplicate multipart fields. They also check that a denied
 * phone-state permission still lets requests through, and that server error codes and messages
 * reach onError.
 */
package com.tellalix.opensdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.tellalix.opensdk.entity.AlbumDetailsBean;
import com.tellalix.opensdk.entity.SongRankingBean;
import com.tellalix.opensdk.ex.HFException;
import com.tellalix.opensdk.interceptor.SignInterceptor;
import com.tellalix.opensdk.music.MusicManager;
import com.tellalix.opensdk.util.AesEncryptor;
import com.tellalix.opensdk.util.NetworkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Signed requests and errors reaching the caller. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    @Test
    public void signedGetAndPostAreAcceptedAndLogged() {
        // Written before init so the activation request that init sends can carry it; the last
        // assertion reads it back under display.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), "hongfan_information", "HF 1.0 正式版");
        // The server lives for the whole run and other tests activate too, so the count is checked
        // relative to this value.
        int before = StandIn.server().activations();
        StandIn.init();
        StandIn.Answer<List<SongRankingBean>> answer = new StandIn.Answer<>();
        MusicManager.getInstance().getMusicRanks(answer);

        assertEquals(2, answer.result().size());
        // Activation may finish after the rank answer, so it is awaited instead of asserted at
        // once.
        StandIn.waitFor(() -> StandIn.server().activations() == before + 1);
        // The prefixes are those LoggingInterceptor writes; logged searches every line ShadowLog
        // captured.
        assertTrue(logged("--> POST ") && logged("--> GET ") && logged("<-- 200"));
        assertEquals("HF 1.0 正式版", StandIn.server().lastActivation().get("display"));
    }

    @Test
    public void multipartFieldsAreSentOnce() throws IOException {
        StandIn.init();
        final List<Request> sent = new ArrayList<>();
        // SignInterceptor runs as an application interceptor and the lambda as a network
        // interceptor, so the lambda records the request after signing.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new SignInterceptor())
                .addNetworkInterceptor(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                }).build();
        MultipartBody form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("title", "晚安").build();
        client.newCall(new Request.Builder().url(StandIn.server().url() + "v1/feedback").post(form).build()).execute().close();

        int titles = 0;
        for (MultipartBody.Part part : ((MultipartBody) sent.get(0).body()).parts()) {
            // Counts the parts named title; a signing step that re-added form fields would make
            // this 2.
            titles += part.headers().get("Content-Disposition").contains("name=\"title\"") ? 1 : 0;
        }
        assertEquals(1, titles);
    }

    @Test
    public void withoutPhoneStatePermissionRequestsStillAnswerAndTheSimGivesTheOperator() {
        TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // Denies the phone-state permission and marks the SIM ready; the rank request must still
        // succeed.
        shadowOf(phone).setReadPhoneStatePermission(false);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(phone).setSimOperator("46000");
        StandIn.init();
        StandIn.Answer<List<SongRankingBean>> answer = new StandIn.Answer<>();
        MusicManager.getInstance().getMusicRanks(answer);

        assertEquals(2, answer.result().size());
        assertEquals("46000", NetworkHelper.getOperatorPrefix(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void multiByteTextIsEncrypted() {
        // The two characters are 6 UTF-8 bytes, less than one 16-byte AES block, so the cipher
        // text is expected to be exactly one block.
        assertEquals(16, new AesEncryptor().encrypt("设备").length);
    }

    @Test
    public void wrongSecretReachesOnErrorWithTheServersMessage() {
        // A secret the server does not expect makes it reject the signature; the message keeps the
        // code in parentheses.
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
        // Album 9999 is unknown to the server, which answers with an error code instead of
        // details.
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
