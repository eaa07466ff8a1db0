/*
 * Binds a DetailPager root to its authentication text, circle indicator, ViewPager2 and report
 * image. bind finds each child by id and throws a NullPointerException naming the first id that is
 * absent. On success the root itself fills both rootView and pager, so those two fields, getRoot
 * and getClRoot all return one object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.sylabex.app.R;
import com.sylabex.ofo.business.user.views.DetailPager;
import com.sylabex.ui.common.CircleIndicator2;

public final class DetailPagerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final DetailPager rootView;

  @NonNull
  public final AppCompatTextView authenticationText;

  @NonNull
  public final DetailPager pager;

  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatImageView whiteReport;

  public DetailPagerBinding(@NonNull DetailPager rootView,
      @NonNull AppCompatTextView authenticationText, @NonNull DetailPager pager,
      @NonNull CircleIndicator2 indicator, @NonNull ViewPager2 viewPager,
      @NonNull AppCompatImageView whiteReport) {
    this.rootView = rootView;
    this.authenticationText = authenticationText;
    this.pager = pager;
    this.indicator = indicator;
    this.viewPager = viewPager;
    this.whiteReport = whiteReport;
  }

  /** The pager's root, whose height the detail sheet sets, under the name it reads. */
  @NonNull
  public DetailPager getClRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public final DetailPager getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the failing id. The code
    // after the block turns that id into a resource name for the message.
    missingId: {
      id = R.id.authentication;
      AppCompatTextView authenticationText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (authenticationText == null) {
        break missingId;
      }

      // The pager is the root view, so it is cast rather than looked up. A root of another class
      // throws ClassCastException here, after authentication was found and before the indicator is
      // checked.
      DetailPager pager = (DetailPager) rootView;

      id = R.id.indicator;
      CircleIndicator2 indicator = (CircleIndicator2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.white_report;
      AppCompatImageView whiteReport = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (whiteReport == null) {
        break missingId;
      }

      // pager is passed twice, as rootView and as pager.
      return new DetailPagerBinding(pager, authenticationText, pager, indicator,
          viewPager, whiteReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
