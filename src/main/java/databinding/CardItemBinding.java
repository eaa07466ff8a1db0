package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding of a home user card (OfoCardItemRootView): the flash-swipe background, the detail touch
 * area, the left and right swipe icons and the photo pager. OfoCardItemRootView looks the views up
 * and hands them over in this order.
 */
public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View flashBg;

  @NonNull
  public final FrameLayout detailLayoutTouch;

  @NonNull
  public final ImageView leftSlide;

  @NonNull
  public final ImageView rightSlide;

  @NonNull
  public final ViewPager2 viewPager;

  /** The same views under the names the home card listener and HomeFragment use. */
  @NonNull
  public final View accostView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ViewPager2 vp;

  public CardItemBinding(@NonNull ConstraintLayout root, @NonNull View flashBg,
      @NonNull FrameLayout detailLayoutTouch, @NonNull ImageView leftSlide,
      @NonNull ImageView rightSlide, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.flashBg = flashBg;
    this.detailLayoutTouch = detailLayoutTouch;
    this.leftSlide = leftSlide;
    this.rightSlide = rightSlide;
    this.viewPager = viewPager;
    this.accostView = flashBg;
    this.checkIcon = leftSlide;
    this.deleteIcon = rightSlide;
    this.vp = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
