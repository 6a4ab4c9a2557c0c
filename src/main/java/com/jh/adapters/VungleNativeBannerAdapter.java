/*
 * Loads a Vungle native ad and draws it as a self-rendered banner. startRequestAd reads the app
 * and placement ids from adIdVals and, once VungleManager reports the SDK ready, creates and loads
 * a NativeAd. The listener reports success only when the ad has a title. startShowBannerAd then
 * builds a NativeAdView on the UI thread from the title, body, call to action and a media view,
 * registers the layout for clicks and passes the view to addAdView. onFinishClearCache removes
 * that view and unregisters the ad.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.common.common.utils.DensityUtils;
import com.vungle.ads.BaseAd;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAdListener;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.ui.view.MediaView;

import java.util.ArrayList;
import java.util.List;

import config.AdPlatConfig;
import config.BannerParams;
import core.AdParams;
import util.LogUtil;
import view.NativeAdView;

public class VungleNativeBannerAdapter extends BaseBannerAdapter {

    private NativeAd mNativeAd;
    private String placementId;

    private FrameLayout mBannerLayout;

    private static final String TAG = "------Vungle Native Banner ";

    public static final int ADPLAT_ID = 196;
    public VungleNativeBannerAdapter(ViewGroup viewGroup, Context context, BannerParams bannerParams, AdPlatConfig adPlatConfig, AdParams adParams) {
        super(viewGroup, context, bannerParams, adPlatConfig, adParams);
    }

    /**
     * 开始请求广告
     */
    @Override
    public boolean startRequestAd() {
        if (this.ctx == null || ((Activity)this.ctx).isFinishing())
        {
            return false;
        }

        // adIdVals needs at least two comma-separated fields, app id then placement id, and any
        // further fields are ignored, so "app,place,x" loads placement "place".
        String[] ids = adPlatConfig.adIdVals.split(",");
        //广告位不够
        if (ids.length < 2){
            return false;
        }
        String appid = ids[0];
        placementId = ids[1];
        log("广告开始 appId：" + appid + " placementId:" + placementId);

        //广告位为空或者appid为空
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(placementId)) {
            log("ID 填写异常");
            return false;
        }

        //请求广告
        if (VungleManager.getInstance().isInit()){
            loadAd();
        }else {
            //初始化
            VungleManager.getInstance().initSDK(ctx,ids[0], null);
            log(" vungle not init");
            return false;
        }
        return true;
    }

    /**
     * 渲染自渲染广告
     */
    private void renderBannerView() {
        MediaView mediaView = new MediaView(ctx);
        // A new media view and layout are made for each render; mBannerLayout is kept so
        // onFinishClearCache can find the view that was added to the container.
        mBannerLayout = new FrameLayout(ctx);

        // Render type 1 and media layout type 1 are passed as given; the media area is 100 by 56
        // dp, converted to pixels for this screen.
        new NativeAdView.NativeAdViewBuilder()
                .setRenderType(1)
                .setNativeAdLayout(mBannerLayout)
                .setMediaView(mediaView)
                .setTitle(mNativeAd.getAdTitle())
                .setDesc(mNativeAd.getAdBodyText())
                .setCtaText(mNativeAd.getAdCallToActionText())
                .setMediaLayoutType(1)
                .setMediaH(DensityUtils.dip2px(ctx, 56.0f))
                .setMediaW(DensityUtils.dip2px(ctx, 100.0f))
                .build(ctx)
                .render(new NativeAdView.RenderCallback() {
                    @Override
                    public void onRenderFail(String errorMsg) {
                        log("onRenderFail ");
                        notifyRequestAdFail(errorMsg);
                    }

                    @Override
                    public void onRenderSuccess(NativeAdView nativeAdView) {
                        log("onRenderSuccess ");
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(mBannerLayout);
                        // Only the whole layout is passed as clickable, so a tap anywhere on it
                        // counts as a click; impressions and clicks then arrive through
                        // mNativeAdListener.
                        mNativeAd.registerViewForInteraction(mBannerLayout, mediaView, null, clickableViews);
                        // The built NativeAdView goes to the container, not mBannerLayout itself.
                        addAdView(nativeAdView);
                    }
                });
    }


    /**
     * 请求广告
     */
    private void loadAd() {
        mNativeAd = new NativeAd(ctx, placementId);
        mNativeAd.setAdListener(mNativeAdListener);
        // load is called with null because this adapter has no bid payload.
        mNativeAd.load(null);
    }

    /**
     *广告请求回调
     */
    public NativeAdListener mNativeAdListener = new NativeAdListener() {
        @Override
        public void onAdLoaded(@NonNull BaseAd vungleAd) {
            // Callbacks that come after a timeout or after the Activity starts finishing are
            // ignored, so a request already given up gets no further result.
            if (isTimeOut || ctx == null || ((Activity)ctx).isFinishing()) {
                return;
            }
            log("onAdLoaded ");
            setCreativeId(vungleAd != null ? vungleAd.getCreativeId():"");
            // The creative id is set first, but an ad with no title then returns with neither
            // success nor failure, so the request gets no result from this callback.
            if (mNativeAd == null || TextUtils.isEmpty(mNativeAd.getAdTitle())) {
                return;
            }
            notifyRequestAdSuccess();
        }

        @Override
        public void onAdFailedToLoad(@NonNull BaseAd vungleAd, @NonNull VungleError adError) {
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            log("onAdFailedToLoad " + adError.getErrorMessage());
            notifyRequestAdFail(adError.getErrorMessage());
        }

        @Override
        public void onAdFailedToPlay(@NonNull BaseAd vungleAd, @NonNull VungleError adError) {
            // Play failures are reported without the isTimeOut and Activity checks the load
            // callbacks make.
            notifyShowAdError(adError.getCode(), adError.getErrorMessage());
        }

        @Override
        public void onAdImpression(@NonNull BaseAd vungleAd) {
            log("onAdImpression ");
            notifyShowAd();
        }

        @Override
        public void onAdClicked(@NonNull BaseAd vungleAd) {
            log("onAdClicked ");
            notifyClickAd();
        }

        @Override
        public void onAdEnd(@NonNull BaseAd vungleAd) {
            log("onAdEnd ");
        }

        @Override
        public void onAdLeftApplication(@NonNull BaseAd vungleAd) {
        }

        @Override
        public void onAdStart(@NonNull BaseAd vungleAd) {
        }

    };

    /**
     * 广告展示出来
     */
    @Override
    public void startShowBannerAd() {
        log("startShowBannerAd");
        if (ctx == null || ((Activity)ctx).isFinishing())
        {
            return;
        }

        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This is the same title check as in onAdLoaded, so only an ad that was reported
                // as a success is rendered.
                if (mNativeAd != null && !TextUtils.isEmpty(mNativeAd.getAdTitle()))
                {
                    renderBannerView();
                }
            }
        });
    }

    /**
     * 释放缓存广告
     */
    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        // Clearing this field does not change the listener already set on mNativeAd.
        mNativeAdListener = null;
        if (rootView != null)
        {
            // addAdView was handed the NativeAdView that holds mBannerLayout: that view is the container's child.
            rootView.removeView(mBannerLayout == null ? null : (View) mBannerLayout.getParent());
        }

        if (mNativeAd != null)
        {
            mNativeAd.unregisterView();
            mNativeAd = null;
        }
    }

    private void log(String message)
    {
        LogUtil.LogDByDebug(adPlatConfig.platId + TAG + message);
    }
}
