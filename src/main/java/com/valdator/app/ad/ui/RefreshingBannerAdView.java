package com.valdator.app.ad.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ad.inject.BannerAdRevenueListener;
import app.ad.inject.LayoutReadyListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The banner that BannerContainer puts in a list screen's ad slot: an AdView of the site's unit, sized to the
 * slot once it is laid out, requested then and again every refreshSeconds while attached.
 */
@SuppressLint("ViewConstructor")
public class RefreshingBannerAdView extends FrameLayout {
  public final Activity activity;
  public final String unitId;
  public final int refreshSeconds;
  public final int site;
  public final AdView innerAdView;
  /** Set once the first layout has sized the inner ad view. */
  public boolean layoutReady = false;

  private boolean adRequested = false;

  private final Runnable refresh = new Runnable() {
    @Override public void run() {
      requestAd();
    }
  };

  public RefreshingBannerAdView(Activity activity, String unitId, int refreshSeconds, int site) {
    super(activity);
    this.activity = activity;
    this.unitId = unitId;
    this.refreshSeconds = refreshSeconds;
    this.site = site;
    innerAdView = new AdView(activity);
    innerAdView.setAdUnitId(unitId);
    innerAdView.setOnPaidEventListener(new BannerAdRevenueListener());
    addView(innerAdView);
  }

  /** The anchored adaptive size for the full width of the activity's screen. */
  public static AdSize getAdSize(RefreshingBannerAdView adView) {
    DisplayMetrics metrics = adView.activity.getResources().getDisplayMetrics();
    int adWidth = (int) (metrics.widthPixels / metrics.density);
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adView.activity, adWidth);
  }

  /** Requests the banner, after the first layout if it has not happened yet. */
  public void load() {
    Function0<Unit> request = new Function0<Unit>() {
      @Override public Unit invoke() {
        requestAd();
        return Unit.INSTANCE;
      }
    };
    if (layoutReady) {
      request.invoke();
    } else {
      addOnLayoutChangeListener(new LayoutReadyListener(this, request));
    }
  }

  public void onLayoutReady(Function0<Unit> callback) {
    callback.invoke();
  }

  private void requestAd() {
    removeCallbacks(refresh);
    adRequested = true;
    innerAdView.loadAd(new AdRequest.Builder().build());
    if (refreshSeconds > 0) {
      postDelayed(refresh, refreshSeconds * 1000L);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (adRequested && refreshSeconds > 0) {
      removeCallbacks(refresh);
      postDelayed(refresh, refreshSeconds * 1000L);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    removeCallbacks(refresh);
    super.onDetachedFromWindow();
  }
}
