/*
 * Checks the adapters on Robolectric with JUnit. Each test gets a new local server that records
 * notice paths, a fresh activity and container, and unset Mintegral and Vungle manager singletons,
 * so no SDK start carries over. Listener callbacks land in events as short strings, and each test
 * compares the whole ordered list, so one extra or missing callback fails it.
 */
package com.jh.adapters;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.common.common.AppHolder;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.sun.net.httpserver.HttpServer;
import com.vungle.ads.VungleAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import bid.BidRequest;
import bid.BidResult;
import config.AdPlatConfig;
import config.BannerParams;
import config.InterstitialParams;
import core.AdListener;
import core.AdParams;
import view.NativeAdView;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final List<String> events = new ArrayList<>();
    private final AdParams params = new AdParams(new AdListener() {
        public void onRequestAdSuccess() { events.add("loaded"); }
        public void onRequestAdFail(String error) { events.add("failed"); }
        public void onShowAd() { events.add("shown"); }
        public void onShowAdError(int code, String error) { events.add("show error"); }
        public void onClickAd() { events.add("clicked"); }
        public void onCloseAd() { events.add("closed"); }
        public void onBidPrice(double price) { events.add("price " + price); }
    });
    /**
     * Thread-safe list: the server's handler thread adds paths while the test thread reads them.
     */
    private final List<String> notices = new CopyOnWriteArrayList<>();
    private HttpServer bidder;
    private String url;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        bidder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bidder.createContext("/", exchange -> {
            notices.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        bidder.start();
        url = "http://127.0.0.1:" + bidder.getAddress().getPort();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        AppHolder.setContext(activity.getApplicationContext());
        // Unset singletons force a new manager, so an SDK started in one test is not already
        // started in the next.
        VungleManager.instance = null;
        MintegralManager.instance = null;
    }

    @After
    public void tearDown() {
        bidder.stop(0);
    }

    /**
     * A fixed one-second wait for the background notice threads; any notice slower than that is
     * missing when the list is compared.
     */
    private List<String> awaitNotices() throws InterruptedException {
        Thread.sleep(1000);
        return notices;
    }

    private MintegralS2SInterstitialAdapter mintegral(String adIdVals) {
        return new MintegralS2SInterstitialAdapter(activity, new InterstitialParams("inters", 1),
                new AdPlatConfig(MintegralS2SInterstitialAdapter.ADPLAT_S2S_ID, adIdVals), params);
    }

    /**
     * Two preLoadBid calls, since the first only starts the SDK and bids nothing. Then come a 1.5
     * bid with the local win and loss URLs, the load, and the drained looper.
     */
    private MintegralS2SInterstitialAdapter mintegralLoaded(String payload) {
        MintegralS2SInterstitialAdapter ad = mintegral("app,key,unit");
        ad.preLoadBid();
        ad.preLoadBid();
        ad.onBidResult(new BidResult(payload, 1.5, url + "/win", url + "/loss"));
        ad.startRequestAd();
        idleMainLooper();
        return ad;
    }

    @Test
    public void mintegralBidsOnceStartedAndSendsNoticeOnlyAfterBidResult() throws Exception {
        MintegralS2SInterstitialAdapter ad = mintegral("app,key,unit");
        // The first call returns no request, yet leaves the manager started.
        assertNull(ad.preLoadBid());
        assertTrue(MintegralManager.getInstance().isInit());
        BidRequest bid = ad.preLoadBid();
        // From "app,key,unit", field 0 becomes appId and field 2 becomes placementId.
        assertEquals("app", bid.appId);
        assertEquals("unit", bid.placementId);
        assertEquals("15", bid.platId);
        // instl is 1 here and 0 for the Vungle banner below.
        assertEquals(1, bid.instl);
        assertEquals(BidManager.getBuyerUid(activity), bid.token);
        // Two fields leave no unit id, and no request comes back.
        assertNull(mintegral("app,key").preLoadBid());

        // Before any bid result there are no notice URLs, so this win sends nothing; only the
        // later loss reaches the server, as /loss.
        ad.receiveBidResult(true, 2, "", null);
        ad.onBidResult(new BidResult("payload", 1.5, url + "/win", url + "/loss"));
        ad.receiveBidResult(false, 2, "", null);
        assertEquals(List.of("/loss"), awaitNotices());
        // onBidResult reports the price alone; without startRequestAd nothing loads.
        assertEquals(List.of("price 1.5"), events);
    }

    @Test
    public void mintegralLoadsFromPayloadShowsAndCloses() {
        MintegralS2SInterstitialAdapter ad = mintegralLoaded("payload");
        assertTrue(ad.isLoaded());
        assertNotNull(params.creativeId);
        ad.startShowAd();
        idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        idleMainLooper();
        // The price comes first, from onBidResult, then load, show, click and close in that order.
        assertEquals(List.of("price 1.5", "loaded", "shown", "clicked", "closed"), events);
    }

    @Test
    public void mintegralEmptyPayloadLoadsNothingAndTimeoutFinishes() {
        // An empty payload loads nothing and reports no failure either: events hold just the
        // price.
        assertFalse(mintegralLoaded("").isLoaded());
        assertEquals(List.of("price 1.5"), events);
        MintegralS2SInterstitialAdapter ad = mintegralLoaded("payload");
        // A timeout after a good load ends the adapter through finish, and it no longer counts as
        // loaded.
        ad.requestTimeOut();
        assertFalse(ad.isLoaded());
    }

    @Test
    public void vungleS2SBannerBidsLoadsShowsAndClears() throws Exception {
        VungleS2SBannerAdapter ad = new VungleS2SBannerAdapter(container, activity, new BannerParams("banner", 0),
                new AdPlatConfig(VungleS2SBannerAdapter.ADPLAT_S2S_ID, "app,place"), params);
        // As with Mintegral, the first call only starts the SDK.
        assertNull(ad.preLoadBid());
        BidRequest bid = ad.preLoadBid();
        assertEquals("place", bid.placementId);
        // Field 1 of "app,place" is the placement; platId is "7" and instl is 0 for this banner.
        assertEquals("7", bid.platId);
        assertEquals(0, bid.instl);
        assertEquals(VungleAds.getBiddingToken(activity), bid.token);
        ad.onBidResult(new BidResult("markup", 0.5, url + "/win", url + "/loss"));
        ad.startRequestAd();
        idleMainLooper();
        ad.startShowBannerAd();
        container.getChildAt(0).performClick();
        ad.receiveBidResult(true, 0.5, "", null);
        // A win sends exactly one notice, /win; no /loss follows.
        assertEquals(List.of("/win"), awaitNotices());
        // No closed event: the banner is never dismissed here.
        assertEquals(List.of("price 0.5", "loaded", "shown", "clicked"), events);
        ad.onFinishClearCache();
        assertEquals(0, container.getChildCount());
    }

    private VungleNativeBannerAdapter vungleNative(String adIdVals) {
        return new VungleNativeBannerAdapter(container, activity, new BannerParams("banner", 0),
                new AdPlatConfig(VungleNativeBannerAdapter.ADPLAT_ID, adIdVals), params);
    }

    @Test
    public void vungleNativeBannerStartsLoadsRendersAndClears() {
        VungleNativeBannerAdapter ad = vungleNative("app,place");
        // False while the SDK starts, true once the request is made.
        assertFalse(ad.startRequestAd());
        assertTrue(ad.startRequestAd());
        idleMainLooper();
        ad.startShowBannerAd();
        // Two levels into the container is the layout render filled; its first child is the row of
        // media view and text column.
        ViewGroup banner = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        LinearLayout row = (LinearLayout) banner.getChildAt(0);
        // The media view's layout size is 100 wide by 56 high.
        assertEquals(100, row.getChildAt(0).getLayoutParams().width);
        assertEquals(56, row.getChildAt(0).getLayoutParams().height);
        assertEquals(3, ((ViewGroup) row.getChildAt(1)).getChildCount());
        banner.performClick();
        // No price event, since no bid result was given.
        assertEquals(List.of("loaded", "shown", "clicked"), events);
        ad.onFinishClearCache();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void vungleNativeDropsLoadAfterTimeoutAndRefusesBadIds() {
        VungleNativeBannerAdapter ad = vungleNative("app,place");
        ad.startRequestAd();
        assertTrue(ad.startRequestAd());
        // The timeout comes before the looper runs the posted load, and no event at all follows,
        // not even a failure.
        ad.requestTimeOut();
        idleMainLooper();
        assertEquals(List.of(), events);
        // Ids missing the placement, or with an empty app id, are refused: startRequestAd returns
        // false.
        assertFalse(vungleNative("app").startRequestAd());
        assertFalse(vungleNative(",place").startRequestAd());
    }

    @Test
    public void nativeAdViewWithoutTitleFailsToRender() {
        List<String> failures = new ArrayList<>();
        // A layout without a title: render reports "no title" and never calls onRenderSuccess.
        new NativeAdView.NativeAdViewBuilder().setNativeAdLayout(new FrameLayout(activity)).build(activity)
                .render(new NativeAdView.RenderCallback() {
                    public void onRenderFail(String s) { failures.add(s); }
                    public void onRenderSuccess(NativeAdView nativeAdView) { fail(); }
                });
        assertEquals(List.of("no title"), failures);
    }
}
