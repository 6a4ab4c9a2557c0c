// Stand-in for the Five ads SDK (an ad service): how the SDK is started.
package com.five_corp.ad;

public class FiveAdConfig {
    public final String appId;
    public boolean isTest;
    public NeedChildDirectedTreatment needChildDirectedTreatment = NeedChildDirectedTreatment.UNSPECIFIED;

    public FiveAdConfig(String appId) {
        this.appId = appId;
    }
}
