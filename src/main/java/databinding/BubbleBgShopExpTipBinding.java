/*
 * Wraps the experience card tip bubble, whose root is a BubbleRelativeLayout and which exposes no
 * child fields. The constructor is private, so inflate is the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cpiz.android.bubbleview.BubbleRelativeLayout;
import com.sylabex.app.R;

/**
 * Binding of the experience card tip bubble (bubble_bg_shop_exp_tip).
 */
public final class BubbleBgShopExpTipBinding implements ViewBinding {
  @NonNull private final BubbleRelativeLayout rootView;

  private BubbleBgShopExpTipBinding(@NonNull BubbleRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BubbleRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleBgShopExpTipBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast throws ClassCastException unless the layout's root is a BubbleRelativeLayout.
    return new BubbleBgShopExpTipBinding(
        (BubbleRelativeLayout) inflater.inflate(R.layout.bubble_bg_shop_exp_tip, null, false));
  }
}
