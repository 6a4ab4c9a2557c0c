// Stand-in for the Five ads SDK (an ad service).
package com.five_corp.ad;

public enum NeedChildDirectedTreatment {
    UNSPECIFIED, TRUE, FALSE
}
