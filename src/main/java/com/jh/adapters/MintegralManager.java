/*
 * Turns the Mintegral SDK's start callbacks into the shared bookkeeping: success calls
 * OnInitSuccess with an empty message, and failure calls OnInitFaild with the SDK's error.
 */
package com.jh.adapters;

import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;

/**
 * Singleton that starts the Mintegral SDK. FIRSTID is the whole adIdVals, "appId,appKey,unitId":
 * the first two fields start the SDK.
 */
public class MintegralManager extends BaseInitManager {

    public static MintegralManager instance;
    private MintegralManager() {
        TAG = "MintegralInitManager ";
    }

    /**
     * Lazy creation with a second null check under the class lock, so two first callers still
     * build one instance.
     */
    public static MintegralManager getInstance() {
        if (instance == null) {
            synchronized (MintegralManager.class) {
                if (instance == null) {
                    instance = new MintegralManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void initPlatforSDK(Context context) {
        // FIRSTID needs at least two comma fields: "a,k,u" gives app id a and key k.
        String[] ids = FIRSTID.split(",");
        MBridgeSDK.init(context, ids[0], ids[1], new MBridgeSDK.SDKInitStatusListener() {
            @Override
            public void onInitSuccess() {
                OnInitSuccess("");
            }

            @Override
            public void onInitFail(String error) {
                OnInitFaild(error);
            }
        });
    }
}
