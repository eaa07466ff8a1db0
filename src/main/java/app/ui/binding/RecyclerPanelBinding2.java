package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns frameLayout, not the field named root, which is a ConstraintLayout. Code that
 * needs the binding's top view must use getRoot.
 */
public final class RecyclerPanelBinding2 implements ViewBinding {
  @NonNull public final FrameLayout frameLayout;
  @NonNull public final ConstraintLayout root;
  @NonNull public final ImageView imageView;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView titleView;
  @NonNull public final TextView subtitleView;
  @NonNull public final TextView footerView;

  /**
   * The three trailing TextViews (title, subtitle, footer) are positional, so swapping them still
   * compiles.
   */
  public RecyclerPanelBinding2(@NonNull FrameLayout frameLayout, @NonNull ConstraintLayout root,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView footerView) {
    this.frameLayout = frameLayout;
    this.root = root;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return frameLayout;
  }
}
