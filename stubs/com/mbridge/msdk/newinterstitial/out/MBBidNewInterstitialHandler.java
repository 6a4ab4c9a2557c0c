// Stand-in for the Mintegral ads SDK (an ad service): loads from the bid payload locally, shows a dialog.
package com.mbridge.msdk.newinterstitial.out;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import java.util.UUID;

public class MBBidNewInterstitialHandler {
    private final Context context;
    private final MBridgeIds ids;
    private final String unitId;
    private NewInterstitialListener listener;
    private String payload;
    private String requestId;
    private boolean bidReady;

    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread: fails while the SDK is not started or without unit or payload. */
    public void loadFromBid(String payload) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!MBridgeSDK.isInitialized() || TextUtils.isEmpty(unitId) || TextUtils.isEmpty(payload)) {
                listener.onResourceLoadFail(ids, "sdk not started or empty unit or payload");
                return;
            }
            this.payload = payload;
            requestId = UUID.randomUUID().toString();
            bidReady = true;
            listener.onLoadCampaignSuccess(ids);
            listener.onResourceLoadSuccess(ids);
        });
    }

    public boolean isBidReady() {
        return bidReady;
    }

    public String getRequestId() {
        return requestId;
    }

    /** Shows the ad once, as a dialog: show when it opens, click on a tap, close when dismissed. */
    public void showFromBid() {
        if (!bidReady) {
            listener.onShowFail(ids, "no ad ready");
            return;
        }
        bidReady = false;
        TextView content = new TextView(context);
        content.setText(payload);
        content.setTextColor(Color.WHITE);
        content.setBackgroundColor(Color.rgb(106, 27, 154));
        content.setGravity(Gravity.CENTER);
        content.setMinHeight(600);
        content.setOnClickListener(v -> listener.onAdClicked(ids));
        Dialog dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.setOnShowListener(d -> listener.onAdShow(ids));
        dialog.setOnDismissListener(d -> listener.onAdClose(ids, new RewardInfo()));
        dialog.show();
    }
}
