/*
 * Holds a ConstraintLayout root with a TabLayout and a ViewPager2 as a ViewBinding, filled only
 * through the constructor; any wiring of tabs to pager pages happens outside this class.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogAllGiftsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 pager;

  public DialogAllGiftsBinding(@NonNull ConstraintLayout root, @NonNull TabLayout tabs,
      @NonNull ViewPager2 pager) {
    this.root = root;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
