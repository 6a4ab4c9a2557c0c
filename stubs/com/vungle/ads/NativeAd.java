// Stand-in for the Vungle ads SDK (an ad service): a native ad made locally from its placement and markup.
package com.vungle.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vungle.ads.internal.ui.view.MediaView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NativeAd extends BaseAd {
    private final List<View> registeredViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        adListener = listener;
    }

    public String getAdTitle() {
        return "Ad for " + placementId;
    }

    public String getAdBodyText() {
        return "Creative " + getCreativeId();
    }

    /**
     * Always "Open" in this stub, unlike the Vungle SDK, which gives the call-to-action text sent
     * with the loaded ad.
     */
    public String getAdCallToActionText() {
        return "Open";
    }

    public void registerViewForInteraction(FrameLayout rootView, MediaView mediaView, ImageView iconView,
                                           Collection<View> clickableViews) {
        mediaView.setBackgroundColor(Color.rgb(46, 125, 50));
        registeredViews.addAll(clickableViews);
        track(rootView, clickableViews);
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }
}
