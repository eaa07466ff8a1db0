/*
 * Hosts an adaptive anchored banner ad inside a frame layout. loadBanner builds the ad view once,
 * choosing the unit id and listeners from the scene. It then logs an analytics request event and
 * sends a new ad request on each call. getAdSize derives the banner width from the screen,
 * destroyAdView releases the ad view, and getAdPlacement maps a scene to a placement name.
 */
package com.valdator.app.ad.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.EventBuilders;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.reklamup.ads.admob.AdmobCustomEventBanner;

import app.ad.AdConfigKt;
import app.ad.inject.BannerAdListener;
import app.ad.inject.BannerAdRevenueListener;
import analytics.GAEvent;

public class BannerAdView extends FrameLayout {
  public AdView adView;
  /**
   * Shared by every instance; starts as the default unit id and is overwritten whenever a new ad
   * view is built.
   */
  public static String bannerUnitId = AdConfigKt.resolveConfig().getBannerUnitId();

  public boolean requested = false;

  public BannerAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public final void onFinishInflate() {
    super.onFinishInflate();
  }

  public final void loadBanner(int scene) {
    // The ad view is built only on the first call, so a scene passed later changes neither the
    // unit id nor the listener, yet each call still sends a fresh request.
    if (requested) return;
    if (adView == null) {
      adView = new AdView(getContext());
      adView.setAdSize(getAdSize());
      if(scene == 5){
        bannerUnitId = AdConfigKt.resolveConfig().getFriendListBannerUnitId();
      }else if(scene == 6){
        bannerUnitId = AdConfigKt.resolveConfig().getRequestListBannerUnitId();
      }else{
        bannerUnitId = AdConfigKt.resolveConfig().getBannerUnitId();
      }
      adView.setAdUnitId(bannerUnitId);
      adView.setOnPaidEventListener(new BannerAdRevenueListener());
      adView.setAdListener(new BannerAdListener(this, scene));
      this.addView(adView);
    }
    GAEvent gaEvent = EventBuilders.eventWithTwo("ad_request", "action", "ad", "action", "ad_request");
    gaEvent.putString("ad_category", "banner_ad");
    gaEvent.putString("ad_unit", adView.getAdUnitId());
    gaEvent.track2();

    AdRequest.Builder builder = new AdRequest.Builder();
    Bundle extras = new Bundle();
    // The same extras bundle, with "npa" set to "1", is attached for both the AdMob adapter and
    // the custom-event banner adapter.
    extras.putString("npa", "1");
    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
    builder.addNetworkExtrasBundle(AdmobCustomEventBanner.class, extras);
    AdRequest adRequest = builder.build();
    adView.loadAd(adRequest);
  }

  private AdSize getAdSize() {
    // Determine the screen width to use for the ad width.
    DisplayMetrics outMetrics = getContext().getResources().getDisplayMetrics();

    float widthPixels = outMetrics.widthPixels;
    float density = outMetrics.density;

    // Converts pixels to dp, truncating: 1080 px at density 3.0 gives 360 dp.
    int adWidth = (int) (widthPixels / density);

    // Get adaptive ad size and return for setting on the ad view.
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
  }

  public final void destroyAdView() {
    if (adView != null) {
      // Both listeners are detached before destroy, and the view is removed from its parent only
      // afterwards.
      adView.setOnPaidEventListener(null);
      adView.setAdListener(null);
      adView.destroy();
      if (adView.getParent() != null) {
        ((ViewGroup)adView.getParent()).removeView(adView);
      }
    }
  }

  public static String getAdPlacement(BannerAdView adView, int scene) {
    // Scene 5 gives "user_list_banner", 6 gives "request_banner", and any other value gives
    // "chat_banner".
    return scene == 5 ? "user_list_banner" : scene == 6 ? "request_banner" : "chat_banner";
  }
}
