// Stand-in for the Mintegral ads SDK (an ad service).
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

import java.util.UUID;

public class BidManager {
    private static String buyerUid;

    /** The buyer token for bid requests, made once. */
    public static synchronized String getBuyerUid(Context context) {
        if (buyerUid == null) {
            buyerUid = UUID.randomUUID().toString();
        }
        return buyerUid;
    }
}
