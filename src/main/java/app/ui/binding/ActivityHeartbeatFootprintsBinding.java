/*
 * Holds eleven views of one screen layout as required public final references, with a
 * ConstraintLayout as the root that getRoot reports. Views enter only through the constructor,
 * already found by the caller; nothing here looks them up, and no null checks run at runtime
 * despite the NonNull annotations.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityHeartbeatFootprintsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout tabFrame;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityHeartbeatFootprintsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout contentFrame, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull View divider, @NonNull FrameLayout tabFrame,
      @NonNull LinearLayout tabContainer, @NonNull TextView titleText, @NonNull TabLayout tabLayout,
      @NonNull TextView subtitleText, @NonNull ViewPager2 viewPager) {
    // Each argument goes straight to the field of the same name, so callers must keep the
    // parameter order: two ImageViews, two FrameLayouts and two TextViews share types, and a
    // swapped pair compiles.
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.divider = divider;
    this.tabFrame = tabFrame;
    this.tabContainer = tabContainer;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.subtitleText = subtitleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
