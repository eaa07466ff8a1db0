/*
 * Reports each paid impression of an app open ad as an ad_revenue analytics event carrying the
 * unit id, the value in micros and the currency code.
 */
package app.ad;

import androidx.annotation.NonNull;

import analytics.GAEvent;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class AdRevenueListener implements OnPaidEventListener {
    public final String adUnit;

    public AdRevenueListener(String adUnit) {
        this.adUnit = adUnit;
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(@NonNull AdValue adValue) {
        GAEvent event = androidx.appcompat.app.EventBuilders.eventWith("ad_revenue", "ad_type", "app open");
        event.putString("ad_unit", this.adUnit);
        // Sent in micros without conversion, for example 1,500 micros for 0.0015 of the currency.
        event.putLong(adValue.getValueMicros(), "revenue");
        event.putString("currency", adValue.getCurrencyCode());
        event.track2();
    }
}
