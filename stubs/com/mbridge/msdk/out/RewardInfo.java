// Stand-in for the Mintegral ads SDK (an ad service): an interstitial gives no reward.
package com.mbridge.msdk.out;

public class RewardInfo {
}
