package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.party.view.RoundLineIndicator;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs a banner view with its indicator under one root. Nothing here connects them; that is up to
 * callers.
 */
public final class BannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RoundLineIndicator indicator;

  public BannerBinding(@NonNull ConstraintLayout root, @NonNull Banner banner,
      @NonNull RoundLineIndicator indicator) {
    this.root = root;
    this.banner = banner;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
