/*
 * Holds a ConstraintLayout root with its Banner and RoundLineIndicator children as a ViewBinding,
 * built either directly or by bind, which looks both children up by id under an already inflated
 * root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.party.view.RoundLineIndicator;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

public final class BannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RoundLineIndicator indicatorBanner;

  public BannerBinding(@NonNull ConstraintLayout root, @NonNull Banner banner,
      @NonNull RoundLineIndicator indicator) {
    this.root = root;
    this.banner = banner;
    this.indicatorBanner = indicator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Binds a party list banner row; both ids must be present, a missing one throws
   * NullPointerException naming it.
   */
  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break the message below names the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator_banner;
      RoundLineIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout; any other root type throws
      // ClassCastException here, after both children were found.
      return new BannerBinding((ConstraintLayout) rootView, banner, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
