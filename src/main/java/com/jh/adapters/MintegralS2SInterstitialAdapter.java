/*
 * Bids for a Mintegral interstitial through a server-to-server auction, then loads and shows the
 * ad that won. preLoadBid parses adIdVals, makes sure the Mintegral SDK is initialized and returns
 * a BidRequest carrying the buyer token. onBidResult stores the payload and reports the price, and
 * startRequestAd then loads from that payload on the UI thread. The listener turns SDK events into
 * the base adapter's notify calls. mUnitid and mPayload are set only by preLoadBid and
 * onBidResult, so those must run before startRequestAd, and receiveBidResult forwards the stored
 * win and loss URLs.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.common.common.utils.ParamUtils;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import java.util.Map;

import bid.BidRequest;
import bid.BidResult;
import config.AdPlatConfig;
import config.InterstitialParams;
import core.AdRequestParams;
import util.LogUtil;

public class MintegralS2SInterstitialAdapter extends BaseInterstitialAdapter {

    private MBBidNewInterstitialHandler mbBidNewInterstitialHandler;

    /**
     * Payload from the latest bid result; startRequestAd loads nothing while it is null or empty.
     */
    private String mPayload ;
    private String mAppid ;
    private String mUnitid ;
    /**
     * Last bid result, kept so receiveBidResult can send its win and loss notice URLs.
     */
    private BidResult resultBidder;

    public static final int ADPLAT_S2S_ID = 789;

    //请求广告参数
    public MintegralS2SInterstitialAdapter(Context context, InterstitialParams interstitialParams,
                                           AdPlatConfig adPlatConfig, AdRequestParams adRequestParams) {
        super(context, interstitialParams, adPlatConfig, adRequestParams);
    }
    private void log(String msg){
        LogUtil.LogDByDebug(adPlatConfig.platId+"------Mintegral S2S Inters "+msg);
    }

    @Override
    public boolean startRequestAd() {
        log(" 广告开始");
        // The cast requires ctx to be an Activity; a finishing Activity gets no request and the
        // method reports false.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        //主线程运行
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new handler is created for every request, replacing any earlier handler and
                // the ad it held.
                mbBidNewInterstitialHandler = new MBBidNewInterstitialHandler(ctx, "", mUnitid);
                mbBidNewInterstitialHandler.setInterstitialVideoListener(videoListener);
                //请求广告
                if(!TextUtils.isEmpty(mPayload) && null !=mbBidNewInterstitialHandler )
                    mbBidNewInterstitialHandler.loadFromBid(mPayload);
            }
        });
        return true;
    }

    private NewInterstitialListener videoListener = new NewInterstitialListener() {
        @Override
        public void onResourceLoadSuccess(  MBridgeIds mBridgeIds) {
            log("onResourceLoadSuccess 请求成功"+mBridgeIds);
            // Success is reported only when the handler also says the bid is ready; otherwise it
            // counts as a failure, which keeps this in step with isLoaded and startShowAd, as they
            // test the same readiness.
            if (mbBidNewInterstitialHandler!=null&&mbBidNewInterstitialHandler.isBidReady()){
                // The handler's request id is used as the creative id.
                String creativeId = mbBidNewInterstitialHandler.getRequestId();
                log("creativeId:"+creativeId);
                setCreativeId(creativeId);
                notifyRequestAdSuccess();
            }else {
                notifyRequestAdFail("虽然返回成功，实际失败");
            }
        }

        @Override
        public void onResourceLoadFail(  MBridgeIds mBridgeIds,   String  errorMsg) {
            log("id: "+mBridgeIds+"onResourceLoadFail 请求失败 errorCode :" + errorMsg);
            notifyRequestAdFail(errorMsg);
        }

        @Override
        public void onAdShow(MBridgeIds mBridgeIds) {
            log("id: "+mBridgeIds+" onAdShow 展示广告");
            notifyShowAd() ;
        }

        @Override
        public void onShowFail(MBridgeIds mBridgeIds, String errorMsg) {
            log("id: "+mBridgeIds+" onShowFail 展示失败"+errorMsg);
            // A show failure is followed by a close notice, so the show cycle still ends.
            notifyShowAdError(0,errorMsg);
            notifyCloseAd();
        }

        @Override
        public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
            log( " onAdClose 广播广告 "+mBridgeIds);
            notifyCloseAd() ;
        }

        @Override
        public void onAdClicked(MBridgeIds mBridgeIds) {
            log(" onAdClicked 点击广告"+mBridgeIds);
            notifyClickAd();
        }


        @Override
        public void onVideoComplete(MBridgeIds mBridgeIds) {
            log(" onVideoComplete 视频播放完成"+mBridgeIds);
        }

        @Override
        public void onEndcardShow(MBridgeIds mBridgeIds) {
            log(" ==onEndcardShow=="+mBridgeIds);
        }

        @Override
        public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
            log("onLoadCampaignSuccess:"+mBridgeIds);
        }

        @Override
        public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
            log(" ==onAdCloseWithNIReward==  MBridgeIds :"+mBridgeIds);
        }

    };

    /**
     * 显示出来
     */
    @Override
    public void startShowAd() {
        log(" startShowAd");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return ;
        }
        //主线程
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the bid is not ready, showing is skipped and no error is reported.
                if (mbBidNewInterstitialHandler!=null&& mbBidNewInterstitialHandler.isBidReady())
                {
                    mbBidNewInterstitialHandler.showFromBid();
                }
            }
        });
    }

    //竞价请求
    @Override
    public BidRequest preLoadBid() {
        log(" preLoadBid");
        // adIdVals needs at least three comma-separated fields: field 0 is the app id, field 2 is
        // the unit id, and field 1 is not read here. For example "a,b,c" gives app id "a" and unit
        // id "c".
        String[] ids = adPlatConfig.adIdVals.split(",");
        //广告位不够
        if (ids.length < 3){
            return null;
        }
        mAppid = ids[0];
        mUnitid = ids[2];
        if (TextUtils.isEmpty(mUnitid)){
            return null;
        }

        if (ctx== null || ((Activity)ctx).isFinishing()){
            return null;
        }

        //初始化
        if (!MintegralManager.getInstance().isInit()) {
            MintegralManager.getInstance().initSDK(ctx, adPlatConfig.adIdVals, null);
            return null;
        }

        //获取token
        String token = BidManager.getBuyerUid(ctx);
        log(" preLoadBid buyerid "+token);
        // Platform id 15 and instl 1 are fixed for this adapter, and the SDK version string is
        // sent as written.
        return new BidRequest()
                .setAppId(mAppid)
                .setPlacementId(mUnitid)
                .setPlatId(ParamUtils.formatId(15))
                .setAdzTag(ParamUtils.formatId(adPlatConfig.platId))
                .setInstl(1)
                .setToken(token)
                .setSdkVer("MAL_16.5.91")
                .setzKey(adzConfig.adzCode)
                .setAdzType(adzConfig.adzType);
    }

    @Override
    public void onBidResult(BidResult bidResult) {
        log(" onBidResult");
        resultBidder = bidResult;
        // getPayLoad is called with no null check, so bidResult must not be null.
        mPayload = resultBidder.getPayLoad();
        //上传价格
        notifyBidPrice(resultBidder.getPrice());
        log(" onBidResult mPayload "+mPayload);
    }

    //回传价格是否胜利成功
    @Override
    public void receiveBidResult(boolean isWin, double winnerPrice, String s1, Map<String, Object> map) {
        super.receiveBidResult(isWin, winnerPrice, s1, map);
        // With no stored bid result there are no notice URLs, so only the base class hears the
        // outcome.
        if(resultBidder==null)
            return;
        //回传
        notifyDisplayWinner(isWin,resultBidder.getNurl(),resultBidder.getLurl(),winnerPrice,s1);
    }

    @Override
    public boolean isLoaded() {
        if (mbBidNewInterstitialHandler!=null&& mbBidNewInterstitialHandler.isBidReady())
            return true;
        return  false;
    }

    @Override
    public void onFinishClearCache() {
        // Only the references are dropped; the handler itself is not asked to release anything.
        log(" onFinishClearCache");
        //清空回调
        if(videoListener !=null)
            videoListener = null;

        if(mbBidNewInterstitialHandler !=null){
            mbBidNewInterstitialHandler= null;
        }
    }

    @Override
    public void requestTimeOut() {
        log(" requestTimeOut");
        finish();
    }
}
