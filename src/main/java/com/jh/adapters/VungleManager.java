/*
 * Starts the Vungle SDK with FIRSTID passed whole and routes the result to the shared bookkeeping:
 * OnInitSuccess on success, and OnInitFaild with the error's message on error.
 */
package com.jh.adapters;

import android.content.Context;

import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;

/**
 * Singleton that starts the Vungle SDK with FIRSTID, the app id.
 */
public class VungleManager extends BaseInitManager {

    public static VungleManager instance;
    private VungleManager() {
        TAG = "VungleInitManager ";
    }

    /**
     * Same lazy, lock-checked creation as the other managers; tests set instance to null to get an
     * unstarted one.
     */
    public static VungleManager getInstance() {
        if (instance == null) {
            synchronized (VungleManager.class) {
                if (instance == null) {
                    instance = new VungleManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void initPlatforSDK(Context context) {
        VungleAds.init(context, FIRSTID, new VungleAds.InitializationListener() {
            @Override
            public void onSuccess() {
                OnInitSuccess("");
            }

            @Override
            public void onError(VungleError vungleError) {
                OnInitFaild(vungleError.getErrorMessage());
            }
        });
    }
}
