/*
 * Robolectric tests of SDKEngine's life cycle: init rejects a blank app key, device activation
 * happens once thanks to a stored flag, and destroy drops answers still pending while a later init
 * works again.
 */
package com.tellalix.opensdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellalix.opensdk.entity.CategoriesBean;
import com.tellalix.opensdk.ex.HFException;
import com.tellalix.opensdk.fmprogram.ProgramManager;
import com.tellalix.stubs.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SDKEngineTest {

    @Test(expected = HFException.class)
    public void initRefusesBlankAppKey() {
        // The key is a single space, so whitespace-only keys count as blank here, unlike in
        // StringUtils.isEmpty.
        SDKEngine.getInstance().init(RuntimeEnvironment.getApplication(), " ", "secret", false);
    }

    @Test
    public void initActivatesTheDeviceOnce() {
        ApiServer api = StandIn.server();
        int before = api.activations();
        // Activation state is read from the active_device flag in the hf_sdk_sp preferences.
        final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("hf_sdk_sp", Context.MODE_PRIVATE);

        StandIn.init();
        // The second init only runs after the flag is stored, so it must find the flag and skip
        // activating again.
        StandIn.waitFor(() -> prefs.getBoolean("active_device", false));
        StandIn.init();
        StandIn.Answer<List<CategoriesBean>> answer = new StandIn.Answer<>();
        ProgramManager.getInstance().getProgramCategories(answer);
        // Waiting for a request answer gives any activation from the second init time to reach the
        // server before counting.
        answer.result();

        assertEquals(before + 1, api.activations());
    }

    @Test
    public void destroyDropsPendingAnswersAndInitStartsAgain() throws InterruptedException {
        StandIn.init();
        StandIn.Answer<List<CategoriesBean>> dropped = new StandIn.Answer<>();
        ProgramManager.getInstance().getProgramCategories(dropped);
        SDKEngine.getInstance().destroy();
        // Spins the looper for half a second of wall time; the dropped callback must not fire in
        // that window.
        long end = System.currentTimeMillis() + 500;
        StandIn.waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(dropped.done());

        StandIn.init();
        StandIn.Answer<List<CategoriesBean>> answer = new StandIn.Answer<>();
        ProgramManager.getInstance().getProgramCategories(answer);
        assertTrue(answer.result().size() > 0);
    }
}
