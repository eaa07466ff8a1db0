/*
 * Builds an AdMob ad request from a mediation ad configuration in two steps. First it copies the
 * configuration's child-directed flag, under-age-of-consent flag and maximum content rating into a
 * RequestConfiguration and installs it through MobileAds. Then it returns an AdRequest that
 * carries the mediation extras for the AdMob adapter. It also keeps a lazily created shared
 * instance behind a lock.
 */
package app.ads.admob;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;

public final class AdMobRequestFactory {
    public static final Object instanceLock = new Object();
    public static AdMobRequestFactory instance;

    public static AdRequest buildAdRequest(MediationAdConfiguration mediationAdConfiguration) {
        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
        builder.setTagForChildDirectedTreatment(mediationAdConfiguration.taggedForChildDirectedTreatment());
        builder.setTagForUnderAgeOfConsent(mediationAdConfiguration.taggedForUnderAgeTreatment());
        builder.setMaxAdContentRating(mediationAdConfiguration.getMaxAdContentRating());
        // MobileAds holds one request configuration for the whole app, so installing it here
        // applies these flags to this request and to every later request.
        MobileAds.setRequestConfiguration(builder.build());
        AdRequest.Builder builder2 = new AdRequest.Builder();
        builder2.addNetworkExtrasBundle(AdMobAdapter.class, mediationAdConfiguration.getMediationExtras());
        return builder2.build();
    }

    public static AdMobRequestFactory getInstance() {
        // The null check and the creation run under one lock, so two racing threads cannot each
        // create an instance; the read after the block happens outside the lock.
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new AdMobRequestFactory();
            }
        }
        return instance;
    }
}
