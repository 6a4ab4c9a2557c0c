// Stand-in for the Five ads SDK (an ad service): starts locally, no network.
package com.five_corp.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class FiveAd {

    /** Starts for a non-empty app id; logs the error otherwise, as this call has no callback. */
    public static void initialize(Context context, FiveAdConfig fiveAdConfig) {
        if (TextUtils.isEmpty(fiveAdConfig.appId)) {
            Log.e("FiveAd", "not started: empty app id");
            return;
        }
        Log.i("FiveAd", "started app " + fiveAdConfig.appId + " test " + fiveAdConfig.isTest
                + " childDirected " + fiveAdConfig.needChildDirectedTreatment);
    }
}
