/*
 * Holds a tabbed screen's views: a ConstraintLayout root and inner container, a nested
 * UserAvatarBinding header, a TabLayout with left and right tab labels, and a ViewPager2. It is
 * built only through the constructor and does not connect the TabLayout to the pager itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding10 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final UserAvatarBinding header;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tabLeft;

  @NonNull
  public final TextView tabRight;

  @NonNull
  public final ViewPager2 pager;

  /**
   * rootView and clContainer are both ConstraintLayouts, and tabLeft and tabRight are both
   * TextViews, so swapped arguments still compile.
   */
  public TabPagerBinding10(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull UserAvatarBinding header,
      @NonNull TabLayout tabLayout, @NonNull TextView tabLeft, @NonNull TextView tabRight,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.header = header;
    this.tabLayout = tabLayout;
    this.tabLeft = tabLeft;
    this.tabRight = tabRight;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
