/*
 * Holds the views of a screen with a toolbar, a tab strip, a paging view and two frame containers,
 * under a vertical LinearLayout root. The caller builds it by passing each view to the
 * constructor, and the fields then expose them for the life of the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sylabex.compat.BaseToolbar;

import androidx.viewbinding.ViewBinding;

public final class ActivityFriendsListNewBinding implements ViewBinding {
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
  /**
   * Arguments are placed by position: firstContainer becomes adLayout and secondContainer becomes
   * flBannerAd. Both are FrameLayouts, so swapping them still compiles but binds the wrong
   * container.
   */
  public ActivityFriendsListNewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout firstContainer,
                                       @NonNull FrameLayout secondContainer, @NonNull TabLayout tabLayout,
                                       @NonNull BaseToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adLayout = firstContainer;
    this.flBannerAd = secondContainer;
    this.tab = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
  /**
   * Returns the LinearLayout passed to the constructor, so the caller attaches that view to show
   * the screen.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
