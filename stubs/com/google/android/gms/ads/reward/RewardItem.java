// Stand-in for the ad network's reward given when a rewarded video has played.
package com.google.android.gms.ads.reward;

/**
 * Holds no type or amount, unlike the ad network's reward.
 */
public final class RewardItem {
}
