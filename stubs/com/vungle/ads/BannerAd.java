// Stand-in for the Vungle ads SDK (an ad service): a banner made locally from its markup.
package com.vungle.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;

public class BannerAd extends BaseAd {
    private final BannerAdSize adSize;
    private TextView bannerView;

    public BannerAd(Context context, String placementId, BannerAdSize adSize) {
        super(context, placementId);
        this.adSize = adSize;
    }

    public void setAdListener(BannerAdListener listener) {
        adListener = listener;
    }

    /** A solid banner that names its creative; null until loaded. */
    public View getBannerView() {
        if (getCreativeId() == null) {
            return null;
        }
        if (bannerView == null) {
            float density = context.getResources().getDisplayMetrics().density;
            // Builds a plain TextView showing the markup or creative id, sized from the banner's
            // dp size, unlike the Vungle SDK, whose banner view renders the loaded ad.
            bannerView = new TextView(context);
            bannerView.setText(adMarkup != null ? adMarkup : getCreativeId());
            bannerView.setTextColor(Color.WHITE);
            bannerView.setBackgroundColor(Color.rgb(21, 101, 192));
            bannerView.setGravity(Gravity.CENTER);
            bannerView.setLayoutParams(new ViewGroup.LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
            track(bannerView, Collections.singletonList(bannerView));
        }
        return bannerView;
    }

    public void finishAd() {
        if (bannerView != null) {
            bannerView.setOnClickListener(null);
            bannerView = null;
        }
    }
}
