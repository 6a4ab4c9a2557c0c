/*
 * Renders a native ad in two steps. The builder collects the layout, media view, texts and media
 * size; build makes the view around that builder; and render assembles the pieces and reports
 * through the callback. The view keeps the builder itself, so setters called after build still
 * change what render uses.
 */
package view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A self-rendered native ad: the media view at its size, beside the title, the description and the
 * call-to-action, inside the native ad layout that this view holds.
 */
public class NativeAdView extends FrameLayout {

    public interface RenderCallback {
        void onRenderFail(String s);

        void onRenderSuccess(NativeAdView nativeAdView);
    }

    private final NativeAdViewBuilder builder;

    private NativeAdView(Context context, NativeAdViewBuilder builder) {
        super(context);
        this.builder = builder;
    }

    public void render(RenderCallback callback) {
        // Layout is checked first: a builder with neither layout nor title fails with "no native
        // ad layout", and nothing is added on failure.
        if (builder.nativeAdLayout == null || TextUtils.isEmpty(builder.title)) {
            callback.onRenderFail(builder.nativeAdLayout == null ? "no native ad layout" : "no title");
            return;
        }
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        // mediaW and mediaH go in as layout sizes unchanged; left unset, both are 0.
        row.addView(builder.mediaView, new LinearLayout.LayoutParams(builder.mediaW, builder.mediaH));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        // Always three TextViews, title, desc, ctaText in that order, even when the last two are
        // null or empty.
        for (String text : new String[]{builder.title, builder.desc, builder.ctaText}) {
            TextView textView = new TextView(context);
            textView.setText(text);
            texts.addView(textView);
        }
        row.addView(texts);
        builder.nativeAdLayout.addView(row);
        // Call render once: a second call would add the same layout, now with a parent, and
        // Android's addView throws IllegalStateException for that.
        addView(builder.nativeAdLayout);
        callback.onRenderSuccess(this);
    }

    public static class NativeAdViewBuilder {
        private ViewGroup nativeAdLayout;
        private View mediaView;
        private String title;
        private String desc;
        private String ctaText;
        private int mediaH;
        private int mediaW;

        /** Type 1, media at its size left of the texts, is the only render type. */
        public NativeAdViewBuilder setRenderType(int renderType) {
            // The argument is dropped; render has one fixed arrangement.
            return this;
        }

        /** Type 1 is the only media layout type. */
        public NativeAdViewBuilder setMediaLayoutType(int mediaLayoutType) {
            return this;
        }

        public NativeAdViewBuilder setNativeAdLayout(ViewGroup nativeAdLayout) {
            this.nativeAdLayout = nativeAdLayout;
            return this;
        }

        public NativeAdViewBuilder setMediaView(View mediaView) {
            this.mediaView = mediaView;
            return this;
        }

        public NativeAdViewBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public NativeAdViewBuilder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public NativeAdViewBuilder setCtaText(String ctaText) {
            this.ctaText = ctaText;
            return this;
        }

        public NativeAdViewBuilder setMediaH(int mediaH) {
            this.mediaH = mediaH;
            return this;
        }

        public NativeAdViewBuilder setMediaW(int mediaW) {
            this.mediaW = mediaW;
            return this;
        }

        public NativeAdView build(Context context) {
            // Passes the builder itself, not a copy.
            return new NativeAdView(context, this);
        }
    }
}
