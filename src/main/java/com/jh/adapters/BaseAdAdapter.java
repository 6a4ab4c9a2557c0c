package com.jh.adapters;

import android.content.Context;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import bid.BidRequest;
import bid.BidResult;
import config.AdPlatConfig;
import config.AdzConfig;
import core.AdRequestParams;
import util.LogUtil;

/**
 * What the banner and interstitial adapters share: the slot's configs, the caller's listener that
 * each notify* reaches, the bid hooks and the end of an adapter.
 */
public abstract class BaseAdAdapter {
    protected Context ctx;
    protected AdPlatConfig adPlatConfig;
    protected AdzConfig adzConfig;
    protected AdRequestParams adRequestParams;
    protected boolean isTimeOut;
    private boolean finished;

    public BaseAdAdapter(Context context, AdzConfig adzConfig, AdPlatConfig adPlatConfig, AdRequestParams adRequestParams) {
        this.ctx = context;
        this.adzConfig = adzConfig;
        this.adPlatConfig = adPlatConfig;
        this.adRequestParams = adRequestParams;
    }

    public abstract boolean startRequestAd();

    public abstract void onFinishClearCache();

    /** The bid request of a bidding adapter; null where the adapter does not bid. */
    public BidRequest preLoadBid() {
        return null;
    }

    public void onBidResult(BidResult bidResult) {
    }

    public void receiveBidResult(boolean isWin, double winnerPrice, String s1, Map<String, Object> map) {
    }

    public void requestTimeOut() {
        isTimeOut = true;
        finish();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** Ends the adapter once, through onFinishClearCache. */
    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        onFinishClearCache();
    }

    protected void setCreativeId(String creativeId) {
        adRequestParams.creativeId = creativeId;
    }

    protected void notifyRequestAdSuccess() {
        adRequestParams.listener.onRequestAdSuccess();
    }

    protected void notifyRequestAdFail(String error) {
        adRequestParams.listener.onRequestAdFail(error);
    }

    protected void notifyShowAd() {
        adRequestParams.listener.onShowAd();
    }

    protected void notifyShowAdError(int code, String error) {
        adRequestParams.listener.onShowAdError(code, error);
    }

    protected void notifyClickAd() {
        adRequestParams.listener.onClickAd();
    }

    protected void notifyCloseAd() {
        adRequestParams.listener.onCloseAd();
    }

    protected void notifyBidPrice(double price) {
        adRequestParams.listener.onBidPrice(price);
    }

    /** Tells the bidder the auction's end: a GET of nurl on a win, of lurl on a loss, off the main thread. */
    protected void notifyDisplayWinner(boolean isWin, String nurl, String lurl, double winnerPrice, String s1) {
        LogUtil.LogDByDebug(adPlatConfig.platId + " notifyDisplayWinner isWin " + isWin + " price " + winnerPrice + " " + s1);
        String url = isWin ? nurl : lurl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                LogUtil.LogDByDebug("notice " + url + " answered " + connection.getResponseCode());
                connection.disconnect();
            } catch (Exception e) {
                LogUtil.LogDByDebug("notice " + url + " failed " + e);
            }
        }).start();
    }
}
