package core;

/**
 * Carries the caller's listener to an adapter, and the creative id of the loaded ad back.
 */
public class AdRequestParams {
    public AdListener listener;
    public String creativeId;

    public AdRequestParams(AdListener listener) {
        this.listener = listener;
    }
}
