/*
 * Logs each paid banner impression as an ad_revenue analytics event carrying the banner unit id,
 * the paid value and its currency code, then sends it with track2.
 */
package app.ad.inject;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.valdator.app.ad.ui.BannerAdView;

import analytics.GAEvent;

public final class BannerAdRevenueListener implements OnPaidEventListener {
    @Override
    public final void onPaidEvent(@NonNull AdValue value) {
        GAEvent gaEvent = androidx.appcompat.app.EventBuilders.eventWith("ad_revenue", "ad_type", "banner");
        gaEvent.putString("ad_unit", BannerAdView.bannerUnitId);
        // The revenue stays in micros of the currency unit, and putLong takes the value before the
        // key.
        gaEvent.putLong(value.getValueMicros(), "revenue");
        gaEvent.putString("currency", value.getCurrencyCode());
        gaEvent.track2();
    }
}
