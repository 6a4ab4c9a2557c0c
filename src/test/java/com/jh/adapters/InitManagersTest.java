/*
 * Tests two init managers against the ad SDK stubs under Robolectric, with each callback recorded
 * in order. The Five test checks the stub's info log and maps ages to child-directed flags through
 * updatePrivacyStates. The Vungle test checks that a failed start can be followed by a successful
 * one.
 */
package com.jh.adapters;

import static org.junit.Assert.*;

import android.content.Context;

import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.NeedChildDirectedTreatment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import util.AgeRestrictionState;

@RunWith(RobolectricTestRunner.class)
public class InitManagersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test object for each test method, so each test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();
    private final BaseInitManager.InitListener listener = new BaseInitManager.InitListener() {
        public void onInitSucceed(Object obj) { heard.add("started"); }
        public void onInitFail(Object obj) { heard.add("failed"); }
    };

    private NeedChildDirectedTreatment childDirectedFor(int age) {
        AgeRestrictionState.setAge(age);
        return FiveAdInitManager.getInstance().updatePrivacyStates(new FiveAdConfig("app")).needChildDirectedTreatment;
    }

    @Test
    public void fiveStartsForTheAppWithChildDirectedTreatmentFromAge() {
        AgeRestrictionState.setAge(8);
        // Clears the static instance so getInstance does not hand back a manager left started by
        // another test.
        FiveAdInitManager.instance = null;
        FiveAdInitManager.getInstance().initSDK(context, "five-app", listener);
        assertEquals(List.of("started"), heard);
        assertTrue(FiveAdInitManager.getInstance().isInit());
        // The Five stub writes this info line only for a non-empty app id; with age 8 the test
        // expects TRUE.
        assertEquals("started app five-app test false childDirected TRUE", ShadowLog.getLogsForTag("FiveAd").get(0).msg);

        assertEquals(NeedChildDirectedTreatment.TRUE, childDirectedFor(12));
        assertEquals(NeedChildDirectedTreatment.FALSE, childDirectedFor(13));
        assertEquals(NeedChildDirectedTreatment.UNSPECIFIED, childDirectedFor(-1));
    }

    @Test
    public void failedStartCanBeTriedAgain() {
        VungleManager.instance = null;
        // An empty app id makes the Vungle stub fail through its error callback, so the first
        // entry heard is failed.
        VungleManager.getInstance().initSDK(context, "", listener);
        assertFalse(VungleManager.getInstance().isInit());
        VungleManager.getInstance().initSDK(context, "app", listener);
        assertTrue(VungleManager.getInstance().isInit());
        assertEquals(List.of("failed", "started"), heard);
    }
}
