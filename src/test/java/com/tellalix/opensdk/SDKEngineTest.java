package com.tellalix.opensdk;

import com.tellalix.opensdk.ex.HFException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SDKEngineTest {

    @Test(expected = HFException.class)
    public void initRefusesBlankAppKey() {
        SDKEngine.getInstance().init(RuntimeEnvironment.getApplication(), " ", "secret", false);
    }
}
