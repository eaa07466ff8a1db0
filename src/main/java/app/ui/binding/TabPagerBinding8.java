package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sylabex.compat.BaseToolbar;

/**
 * Exposes a TabLayout, a ViewPager2 and a toolbar under a LinearLayout root; any link between the
 * tabs and the pager is made outside this class.
 */
public final class TabPagerBinding8 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BaseToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * topFrame and bottomFrame are both FrameLayout, so their order in the call decides which is
   * which.
   */
  public TabPagerBinding8(@NonNull LinearLayout rootView, @NonNull FrameLayout topFrame,
      @NonNull FrameLayout bottomFrame, @NonNull TabLayout tabLayout,
      @NonNull BaseToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
