// Stand-in for the Vungle ads SDK (an ad service).
package com.vungle.ads;

public class VungleError {
    public static final int INVALID_APP_ID = 2;
    public static final int AD_UNABLE_TO_PLAY = 10;

    private final int code;
    private final String errorMessage;

    public VungleError(int code, String errorMessage) {
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
