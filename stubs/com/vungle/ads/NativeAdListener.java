// Stand-in for the Vungle ads SDK (an ad service).
package com.vungle.ads;

public interface NativeAdListener extends BaseAdListener {
}
