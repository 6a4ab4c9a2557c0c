// Stand-in for the Vungle ads SDK (an ad service): loads locally, no network.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.UUID;

public abstract class BaseAd {
    protected final Context context;
    protected final String placementId;
    protected BaseAdListener adListener;
    protected String adMarkup;
    private String creativeId;

    protected BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public String getCreativeId() {
        return creativeId;
    }

    /**
     * Answers on the main thread: fails while the SDK is not started or without a placement,
     * else loads an ad made for this placement and markup.
     */
    public void load(String adMarkup) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            if (!VungleAds.isInitialized() || TextUtils.isEmpty(placementId)) {
                adListener.onAdFailedToLoad(this, new VungleError(10, "sdk not started or empty placement"));
                return;
            }
            this.adMarkup = adMarkup;
            creativeId = placementId + "-" + UUID.randomUUID().toString().substring(0, 8);
            adListener.onAdLoaded(this);
        });
    }

    /** Reports the impression once the view shows, and a click on each tap. */
    protected void track(View shown, Iterable<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> adListener.onAdClicked(this));
        }
        if (shown.isAttachedToWindow()) {
            adListener.onAdImpression(this);
            return;
        }
        shown.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (adListener != null) {
                    adListener.onAdImpression(BaseAd.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
