// Stand-in for the Google Mobile Ads API (play-services-ads-api, served by no registry): every load is filled, and a
// shown ad plays through at once.
package com.google.android.gms.ads;

/** What a load answered: the mediation adapter that served it (none here). */
public final class ResponseInfo {
    private final String mediationAdapterClassName;

    public ResponseInfo(String mediationAdapterClassName) {
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getMediationAdapterClassName() { return mediationAdapterClassName; }

    @Override
    public String toString() {
        return "{ \"Mediation Adapter Class Name\": \"" + mediationAdapterClassName + "\" }";
    }
}
