/*
 * Shows a Vungle banner won in a server-to-server auction. preLoadBid reads the placement id from
 * adIdVals, makes sure the SDK is initialized and returns a BidRequest carrying the Vungle bidding
 * token. onBidResult keeps the ad markup and reports the price, and startRequestAd loads a
 * standard-size BannerAd with that markup. startShowBannerAd adds the banner view to the container
 * on the UI thread, onFinishClearCache removes the view and finishes the ad, and receiveBidResult
 * forwards the win or loss URLs.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.common.common.AppHolder;
import com.common.common.utils.ParamUtils;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BannerAdSize;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;

import java.util.Map;

import bid.BidRequest;
import bid.BidResult;
import config.AdPlatConfig;
import config.BannerParams;
import core.AdParams;
import util.LogUtil;

public class VungleS2SBannerAdapter extends BaseBannerAdapter {

    private BannerAd mBannerAd;
    private View mBannerView;

    /**
     * Ad markup from the winning bid, passed to BannerAd.load.
     */
    private String adMarkup;
    private BidResult resultBidder;
    /**
     * Set only by preLoadBid; a request made before it builds the banner with a null placement.
     */
    private String placementId = null;

    public static final int ADPLAT_S2S_ID = 790;//平台id

    public VungleS2SBannerAdapter(ViewGroup viewGroup, Context context, BannerParams bannerParams, AdPlatConfig adPlatConfig, AdParams adParams) {
        super(viewGroup, context, bannerParams, adPlatConfig, adParams);
    }

    private void log(String msg){
        LogUtil.LogDByDebug(adPlatConfig.platId+"------Vungle S2S Banner "+msg);
    }

    @Override
    public void onBidResult(BidResult bidResult) {
        log(" onBidResult");
        resultBidder = bidResult;
        adMarkup = resultBidder.getPayLoad();
        //上传价格
        notifyBidPrice(resultBidder.getPrice());
    }

    //回传价格是否胜利成功
    @Override
    public void receiveBidResult(boolean isWin, double winnerPrice, String s1, Map<String, Object> map) {
        super.receiveBidResult(isWin, winnerPrice, s1, map);
        if(resultBidder==null)
            return;
        //回传
        notifyDisplayWinner(isWin,resultBidder.getNurl(),resultBidder.getLurl(),winnerPrice,s1);
    }

    @Override
    public boolean startRequestAd() {
        log(" 广告开始");
        if (ctx== null || ((Activity)ctx).isFinishing()){
            return false;
        }
        // A new banner is made on each request; any earlier mBannerAd is replaced without being
        // finished here.
        mBannerAd = new BannerAd(ctx, placementId, BannerAdSize.BANNER);
        //加载回调
        mBannerAd.setAdListener(new BannerAdListener() {
                @Override
                public void onAdClicked(@NonNull BaseAd vungleAd) {
                    log("onAdClicked ");
                    notifyClickAd();
                }

                @Override
                public void onAdEnd(@NonNull BaseAd vungleAd) {
                    log("onAdEnd ");
                    // Both the end of the ad and a play failure send a close notice; a play
                    // failure sends its error first.
                    notifyCloseAd();
                }

                @Override
                public void onAdFailedToLoad(@NonNull BaseAd vungleAd, @NonNull VungleError adError) {
                    log("onAdFailedToLoad "+adError.getErrorMessage());
                    notifyRequestAdFail(adError.getErrorMessage());
                }

                @Override
                public void onAdFailedToPlay(@NonNull BaseAd vungleAd, @NonNull VungleError adError) {
                    log("onAdFailedToPlay "+adError.getErrorMessage());
                    notifyShowAdError(adError.getCode(),adError.getErrorMessage());
                    notifyCloseAd();
                }

                @Override
                public void onAdImpression(@NonNull BaseAd vungleAd) {
                    log("onAdImpression ");
                    notifyShowAd();
                }

                @Override
                public void onAdLeftApplication(@NonNull BaseAd vungleAd) {
                }

                @Override
                public void onAdLoaded(@NonNull BaseAd vungleAd) {
                    log("onAdLoaded ");
                    // setCreativeId runs after notifyRequestAdSuccess, so the id is stored only
                    // once success has been reported.
                    notifyRequestAdSuccess();
                    setCreativeId(vungleAd != null ? vungleAd.getCreativeId(): "");
                }

                @Override
                public void onAdStart(@NonNull BaseAd vungleAd) {

                }
            }
        );

        mBannerAd.load(adMarkup);



        return true;
    }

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
                if (mBannerAd != null){
                    // If getBannerView returns null, nothing is shown and no error is reported.
                    mBannerView = mBannerAd.getBannerView();
                    if (mBannerView != null){
                        addAdView(mBannerView);
                    }
                }
            }
        });
    }

    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
        // When the Activity is finishing, the whole cleanup is skipped, so the banner is not
        // finished here.
        if (ctx == null || ((Activity)ctx).isFinishing())
        {
            return;
        }
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log(" rootView:"+rootView);
                if(rootView!=null){
                    // Removes the view added in startShowBannerAd; mBannerView itself stays set.
                    rootView.removeView(mBannerView);
                }
                if (mBannerAd != null){
                    // The ad is finished before its listener and reference are cleared.
                    mBannerAd.finishAd();
                    mBannerAd.setAdListener(null);
                    mBannerAd = null;
                }
            }
        });
    }

    @Override
    public BidRequest preLoadBid() {
        log(" preLoadBid:"+adPlatConfig.adIdVals);
        // adIdVals needs at least two comma-separated fields: field 0 is the app id and field 1
        // the placement id.
        String[] ids = adPlatConfig.adIdVals.split(",");
        //广告位不够
        if (ids.length < 2){
            return null;
        }
        placementId = ids[1];
        String appid = ids[0];
        //初始化
        if (!VungleManager.getInstance().isInit()) {
            VungleManager.getInstance().initSDK(ctx, ids[0], null);
            log(" vungle s2s not init");
            return null;
        }

        // The bidding token is taken with the application context, not ctx.
        String token = VungleAds.getBiddingToken(AppHolder.getContext().getApplicationContext());
        return new BidRequest()
                .setAppId(appid)
                .setPlacementId(placementId)
                .setPlatId(ParamUtils.formatId(7))
                .setAdzTag(ParamUtils.formatId(adPlatConfig.platId))
                .setInstl(0)
                .setToken(token)
                .setzKey(adzConfig.adzCode)
                .setAdzType(adzConfig.adzType);
    }

    /**
     * Pause and resume leave the banner as it is.
     */
    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
