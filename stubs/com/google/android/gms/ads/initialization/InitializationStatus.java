// Stand-in for the Google Mobile Ads API (play-services-ads-api, served by no registry): no ad ever loads.
package com.google.android.gms.ads.initialization;

import java.util.Map;

/** The start status of each mediation adapter, by adapter class name. */
public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
