/*
 * Holds a LinearLayout root with a LinearLayout of tabs and a ViewPager2, all supplied by the
 * caller. Nothing here links the tabs to pages of the pager.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabs;

  @NonNull
  public final ViewPager2 pager;

  public PagerBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout tabs,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
