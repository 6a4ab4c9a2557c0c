// Stand-in for the Vungle ads SDK (an ad service): starts locally, no network.
package com.vungle.ads;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class VungleAds {

    public interface InitializationListener {
        void onSuccess();

        void onError(VungleError vungleError);
    }

    private static boolean initialized;
    private static String biddingToken;

    /** Starts for a non-empty app id; fails through the listener otherwise. */
    public static void init(Context context, String appId, InitializationListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onError(new VungleError(2, "empty app id"));
            return;
        }
        initialized = true;
        listener.onSuccess();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** Made once, on first ask. */
    public static synchronized String getBiddingToken(Context context) {
        if (biddingToken == null) {
            biddingToken = UUID.randomUUID().toString();
        }
        return biddingToken;
    }
}
