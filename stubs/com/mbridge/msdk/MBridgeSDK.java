// Stand-in for the Mintegral ads SDK (an ad service): starts locally, no network.
package com.mbridge.msdk;

import android.content.Context;
import android.text.TextUtils;

public class MBridgeSDK {

    public interface SDKInitStatusListener {
        void onInitSuccess();

        void onInitFail(String error);
    }

    private static boolean initialized;

    /** Starts for a non-empty app id; fails through the listener otherwise. */
    public static void init(Context context, String appId, String appKey, SDKInitStatusListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onInitFail("empty app id");
            return;
        }
        initialized = true;
        listener.onInitSuccess();
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
