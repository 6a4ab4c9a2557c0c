package core;

/**
 * What the caller hears of an adapter, one method an event.
 */
public interface AdListener {
    void onRequestAdSuccess();

    void onRequestAdFail(String error);

    void onShowAd();

    void onShowAdError(int code, String error);

    void onClickAd();

    void onCloseAd();

    void onBidPrice(double price);
}
