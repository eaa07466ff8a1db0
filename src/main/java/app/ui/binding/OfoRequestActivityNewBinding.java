/*
 * Inflates and binds the ofo_request_activity_new layout: a LinearLayout root holding two
 * FrameLayouts, a TabLayout, a BaseToolbar and a ViewPager2. inflate first checks that every
 * required id exists, then builds the binding from the same views. The fields keep the layout's id
 * names: adLayout, flBannerAd, tab, toolbar and viewPager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sylabex.compat.BaseToolbar;
import com.sylabex.app.R;

public final class OfoRequestActivityNewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout flBannerAd;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final BaseToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public OfoRequestActivityNewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout topFrame,
      @NonNull FrameLayout bottomFrame, @NonNull TabLayout tabLayout,
      @NonNull BaseToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adLayout = topFrame;
    this.flBannerAd = bottomFrame;
    this.tab = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /** The friend request screen (ofo_request_activity_new). */
  @NonNull
  public static OfoRequestActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.ofo_request_activity_new, null, false);
    int[] ids = {R.id.ad_layout, R.id.fl_banner_ad, R.id.tab, R.id.toolbar, R.id.view_pager};
    for (int id : ids) {
      if (root.findViewById(id) == null) {
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
      }
    }
    return new OfoRequestActivityNewBinding((LinearLayout) root, root.findViewById(R.id.ad_layout),
        root.findViewById(R.id.fl_banner_ad), root.findViewById(R.id.tab), root.findViewById(R.id.toolbar),
        root.findViewById(R.id.view_pager));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
