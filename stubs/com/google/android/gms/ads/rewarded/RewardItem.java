// Stand-in for the Google Mobile Ads API (play-services-ads-api, served by no registry): no ad ever loads.
package com.google.android.gms.ads.rewarded;

/** The reward a user earned: an amount of a type. */
public interface RewardItem {
    int getAmount();

    String getType();
}
