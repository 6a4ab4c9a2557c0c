package com.jh.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import config.AdPlatConfig;
import config.BannerParams;
import core.AdParams;

/**
 * A banner adapter: rootView is the container that its ad view goes into.
 */
public abstract class BaseBannerAdapter extends BaseAdAdapter {
    protected ViewGroup rootView;

    public BaseBannerAdapter(ViewGroup viewGroup, Context context, BannerParams bannerParams, AdPlatConfig adPlatConfig, AdParams adParams) {
        super(context, bannerParams, adPlatConfig, adParams);
        this.rootView = viewGroup;
    }

    public abstract void startShowBannerAd();

    /** Puts the ad view into the container, in place of any banner shown before. */
    protected void addAdView(View view) {
        rootView.removeAllViews();
        rootView.addView(view);
    }
}
