package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.valdator.app.widget.corner.LitCornerImageView;

/**
 * Binding of the party home head info: own avatar and coins (party_head_info).
 */
public final class HeadInfoBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final LitCornerImageView ivHeadInfo;
  @NonNull public final TextView tvHeadInfoCoin;

  /** The views in the order the screen passes them. */
  public HeadInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LitCornerImageView ivHeadInfo,
      @NonNull TextView tvHeadInfoCoin) {
    this.rootView = rootView;
    this.ivHeadInfo = ivHeadInfo;
    this.tvHeadInfoCoin = tvHeadInfoCoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** The party home reads the avatar under this name. */
  @NonNull
  public LitCornerImageView getAvatar() {
    return ivHeadInfo;
  }

  /** The party home reads the coin count under this name. */
  @NonNull
  public TextView getCoinValue() {
    return tvHeadInfoCoin;
  }
}
