import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.common.AppHolder;
import com.jh.adapters.BaseInitManager;
import com.jh.adapters.FiveAdInitManager;
import com.jh.adapters.MintegralS2SInterstitialAdapter;
import com.jh.adapters.VungleNativeBannerAdapter;
import com.jh.adapters.VungleS2SBannerAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;

import bid.BidRequest;
import bid.BidResult;
import config.AdPlatConfig;
import config.BannerParams;
import config.InterstitialParams;
import core.AdListener;
import core.AdParams;
import util.AgeRestrictionState;

/**
 * The host's part, as the ad mediation core does it: starts the Five SDK and drives each adapter
 * once through its whole flow, printing what the listeners hear.
 * Run: mvn -B -q test -Dtest=AdsExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {

    static AdParams params(String name) {
        return new AdParams(new AdListener() {
            public void onRequestAdSuccess() { say("loaded"); }
            public void onRequestAdFail(String error) { say("load failed: " + error); }
            public void onShowAd() { say("shown"); }
            public void onShowAdError(int code, String error) { say("show error " + code + ": " + error); }
            public void onClickAd() { say("clicked"); }
            public void onCloseAd() { say("closed"); }
            public void onBidPrice(double price) { say("bid price " + price); }
            void say(String event) { System.out.println("[" + name + "] " + event); }
        });
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    static void printBid(String name, BidRequest bid) {
        System.out.println("[" + name + "] bid request: app " + bid.appId + ", placement " + bid.placementId
                + ", plat " + bid.platId + ", adzTag " + bid.adzTag + ", instl " + bid.instl + ", token " + bid.token
                + ", sdk " + bid.sdkVer + ", zone " + bid.zKey + "/" + bid.adzType);
    }

    @Test
    public void run() throws Exception {
        HttpServer noticeServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noticeServer.createContext("/", exchange -> {
            System.out.println("[bidder] notice " + exchange.getRequestURI());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        noticeServer.start();
        String bidder = "http://127.0.0.1:" + noticeServer.getAddress().getPort();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AppHolder.setContext(activity.getApplicationContext());
        AgeRestrictionState.setAge(10);

        FiveAdInitManager.getInstance().initSDK(activity, "five-app-1", new BaseInitManager.InitListener() {
            public void onInitSucceed(Object obj) { System.out.println("[Five] started, isInit " + FiveAdInitManager.getInstance().isInit()); }
            public void onInitFail(Object obj) { System.out.println("[Five] start failed " + obj); }
        });
        System.out.println("[Five] SDK: " + ShadowLog.getLogsForTag("FiveAd").get(0).msg);

        String name = "Mintegral S2S interstitial";
        AdParams mtgParams = params(name);
        MintegralS2SInterstitialAdapter mintegral = new MintegralS2SInterstitialAdapter(activity,
                new InterstitialParams("inters_home", 1),
                new AdPlatConfig(MintegralS2SInterstitialAdapter.ADPLAT_S2S_ID, "mtg-app,mtg-key,mtg-unit"), mtgParams);
        BidRequest bid;
        while ((bid = mintegral.preLoadBid()) == null) {
            System.out.println("[" + name + "] no bid yet, SDK starting");
        }
        printBid(name, bid);
        mintegral.onBidResult(new BidResult("mtg-payload-" + bid.token.substring(0, 8), 1.25, bidder + "/mtg/win", bidder + "/mtg/loss"));
        mintegral.startRequestAd();
        idle();
        System.out.println("[" + name + "] isLoaded " + mintegral.isLoaded() + ", creative " + mtgParams.creativeId);
        mintegral.startShowAd();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        idle();
        mintegral.receiveBidResult(true, 1.25, "mtg-won", null);

        name = "Vungle native banner";
        AdParams nativeParams = params(name);
        VungleNativeBannerAdapter vungleNative = new VungleNativeBannerAdapter(container, activity,
                new BannerParams("banner_home", 0),
                new AdPlatConfig(VungleNativeBannerAdapter.ADPLAT_ID, "vungle-app,native-placement"), nativeParams);
        while (!vungleNative.startRequestAd()) {
            System.out.println("[" + name + "] not requested, SDK starting");
        }
        idle();
        System.out.println("[" + name + "] creative " + nativeParams.creativeId);
        vungleNative.startShowBannerAd();
        idle();
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        vungleNative.onFinishClearCache();
        System.out.println("[" + name + "] views in the container after the clear: " + container.getChildCount());

        name = "Vungle S2S banner";
        AdParams vungleParams = params(name);
        VungleS2SBannerAdapter vungleS2S = new VungleS2SBannerAdapter(container, activity,
                new BannerParams("banner_home", 0),
                new AdPlatConfig(VungleS2SBannerAdapter.ADPLAT_S2S_ID, "vungle-app,s2s-placement"), vungleParams);
        while ((bid = vungleS2S.preLoadBid()) == null) {
            System.out.println("[" + name + "] no bid yet, SDK starting");
        }
        printBid(name, bid);
        vungleS2S.onBidResult(new BidResult("vungle-markup-" + bid.token.substring(0, 8), 0.8, bidder + "/vungle/win", bidder + "/vungle/loss"));
        vungleS2S.startRequestAd();
        idle();
        vungleS2S.startShowBannerAd();
        idle();
        System.out.println("[" + name + "] creative " + vungleParams.creativeId);
        container.getChildAt(0).performClick();
        vungleS2S.receiveBidResult(false, 1.25, "vungle-lost", null);
        vungleS2S.onFinishClearCache();
        System.out.println("[" + name + "] views in the container after the clear: " + container.getChildCount());

        Thread.sleep(500);
        noticeServer.stop(0);
    }
}
