/*
 * Drives one Robolectric run as the host. A local HTTP server on a free port prints the path of
 * each notice it gets, and an activity's FrameLayout is the banners' container. The Mintegral
 * interstitial, Vungle native banner and Vungle S2S banner then go in turn through bid or request,
 * load, show and click. idleMainLooper follows each step that posts work, so its callbacks print
 * before the next line. Output is console lines, not asserts.
 */
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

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
 * once through its flow, printing what it hears. Run: mvn -B -q test -Dtest=AdsExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {

    /**
     * One line per event, tagged with its source: say("bidder", "notice /mtg/win") prints [bidder]
     * notice /mtg/win.
     */
    static void say(String name, Object event) {
        System.out.println("[" + name + "] " + event);
    }

    /**
     * A fresh AdParams per adapter, so each one's events print under its own name and its
     * creativeId lands in its own object.
     */
    static AdParams params(String name) {
        return new AdParams(new AdListener() {
            public void onRequestAdSuccess() { say(name, "loaded"); }
            public void onRequestAdFail(String error) { say(name, "load failed: " + error); }
            public void onShowAd() { say(name, "shown"); }
            public void onShowAdError(int code, String error) { say(name, "show error " + code + ": " + error); }
            public void onClickAd() { say(name, "clicked"); }
            public void onCloseAd() { say(name, "closed"); }
            public void onBidPrice(double price) { say(name, "bid price " + price); }
        });
    }

    /**
     * Reads the public fields directly; sdkVer, zKey and adzType are left out.
     */
    static String describe(BidRequest bid) {
        return "bid request: app " + bid.appId + ", placement " + bid.placementId + ", plat " + bid.platId
                + ", adzTag " + bid.adzTag + ", instl " + bid.instl + ", token " + bid.token;
    }

    @Test
    public void run() throws Exception {
        // Port 0 lets the system pick a free port. The handler answers 204 with no body (length
        // -1) and closes the exchange, so each notice thread gets its response code.
        HttpServer bidder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bidder.createContext("/", exchange -> {
            say("bidder", "notice " + exchange.getRequestURI());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        bidder.start();
        String url = "http://127.0.0.1:" + bidder.getAddress().getPort();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // Context and age are set before any adapter runs; age 10 makes isAgeRestrictedUser true,
        // being known and under 13.
        AppHolder.setContext(activity.getApplicationContext());
        AgeRestrictionState.setAge(10);

        FiveAdInitManager.getInstance().initSDK(activity, "five-app-1", new BaseInitManager.InitListener() {
            public void onInitSucceed(Object obj) { say("Five", "started, isInit " + FiveAdInitManager.getInstance().isInit()); }
            public void onInitFail(Object obj) { say("Five", "start failed " + obj); }
        });
        // get(0) needs at least one FiveAd log already, or it throws IndexOutOfBoundsException.
        say("Five", "SDK: " + ShadowLog.getLogsForTag("FiveAd").get(0).msg);

        String name = "Mintegral S2S interstitial";
        AdParams mtgParams = params(name);
        MintegralS2SInterstitialAdapter mintegral = new MintegralS2SInterstitialAdapter(activity, new InterstitialParams("inters_home", 1),
                new AdPlatConfig(MintegralS2SInterstitialAdapter.ADPLAT_S2S_ID, "mtg-app,mtg-key,mtg-unit"), mtgParams);
        BidRequest bid;
        // Polls preLoadBid until it returns a request, printing a line for each null.
        while ((bid = mintegral.preLoadBid()) == null) {
            say(name, "no bid yet, SDK starting");
        }
        say(name, describe(bid));
        // The payload takes the token's first 8 characters, so a shorter token makes substring
        // throw. The notice URLs point at /mtg/win and /mtg/loss on the local server.
        mintegral.onBidResult(new BidResult("mtg-payload-" + bid.token.substring(0, 8), 1.25, url + "/mtg/win", url + "/mtg/loss"));
        mintegral.startRequestAd();
        idleMainLooper();
        say(name, "isLoaded " + mintegral.isLoaded() + ", creative " + mtgParams.creativeId);
        mintegral.startShowAd();
        idleMainLooper();
        // The shown interstitial is the latest dialog; clicking the first child of its content
        // view and then dismissing it gives clicked and closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        idleMainLooper();
        // A win at 1.25; any notice it sends goes out from a background thread, so the server may
        // print it after later lines.
        mintegral.receiveBidResult(true, 1.25, "mtg-won", null);

        name = "Vungle native banner";
        AdParams nativeParams = params(name);
        VungleNativeBannerAdapter vungleNative = new VungleNativeBannerAdapter(container, activity, new BannerParams("banner_home", 0),
                new AdPlatConfig(VungleNativeBannerAdapter.ADPLAT_ID, "vungle-app,native-placement"), nativeParams);
        // startRequestAd answers false until the request goes out, so the loop repeats it.
        while (!vungleNative.startRequestAd()) {
            say(name, "not requested, SDK starting");
        }
        idleMainLooper();
        say(name, "creative " + nativeParams.creativeId);
        vungleNative.startShowBannerAd();
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        vungleNative.onFinishClearCache();
        say(name, "views in the container after the clear: " + container.getChildCount());

        name = "Vungle S2S banner";
        AdParams s2sParams = params(name);
        VungleS2SBannerAdapter vungleS2S = new VungleS2SBannerAdapter(container, activity, new BannerParams("banner_home", 0),
                new AdPlatConfig(VungleS2SBannerAdapter.ADPLAT_S2S_ID, "vungle-app,s2s-placement"), s2sParams);
        while ((bid = vungleS2S.preLoadBid()) == null) {
            say(name, "no bid yet, SDK starting");
        }
        say(name, describe(bid));
        vungleS2S.onBidResult(new BidResult("vungle-markup-" + bid.token.substring(0, 8), 0.8, url + "/vungle/win", url + "/vungle/loss"));
        vungleS2S.startRequestAd();
        idleMainLooper();
        vungleS2S.startShowBannerAd();
        say(name, "creative " + s2sParams.creativeId);
        container.getChildAt(0).performClick();
        // A loss against a 1.25 winner, which aims the notice at /vungle/loss.
        vungleS2S.receiveBidResult(false, 1.25, "vungle-lost", null);
        vungleS2S.onFinishClearCache();
        say(name, "views in the container after the clear: " + container.getChildCount());

        // Half a second for the notice threads to reach the server; stop(0) waits for no exchange
        // in progress.
        Thread.sleep(500);
        bidder.stop(0);
    }
}
