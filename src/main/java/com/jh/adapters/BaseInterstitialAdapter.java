/*
 * Adds to the shared adapter base the two interstitial calls, isLoaded and startShowAd; its
 * constructor hands all four arguments straight to the base.
 */
package com.jh.adapters;

import android.content.Context;

import config.AdPlatConfig;
import config.InterstitialParams;
import core.AdRequestParams;

public abstract class BaseInterstitialAdapter extends BaseAdAdapter {

    public BaseInterstitialAdapter(Context context, InterstitialParams interstitialParams, AdPlatConfig adPlatConfig, AdRequestParams adRequestParams) {
        super(context, interstitialParams, adPlatConfig, adRequestParams);
    }

    public abstract void startShowAd();

    public abstract boolean isLoaded();
}
