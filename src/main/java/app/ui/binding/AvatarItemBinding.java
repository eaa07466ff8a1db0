package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.home.view.OfoAvatarView;

public final class AvatarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull public final OfoAvatarView avatar;

  @NonNull public final ImageView imageLabel;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * rootView and rootLayout are both ConstraintLayouts and may be different views. getRoot returns
   * rootView, so swapping them compiles but changes what callers attach.
   */
  public AvatarItemBinding(@NonNull ConstraintLayout rootView, @NonNull OfoAvatarView avatar,
      @NonNull ImageView imageLabel, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.imageLabel = imageLabel;
    this.rootLayout = rootLayout;
  }

  /** The card (content) and close image under the names the floating match window uses. */
  @NonNull
  public ConstraintLayout getCard() {
    return rootLayout;
  }

  @NonNull
  public ImageView getImage() {
    return imageLabel;
  }

  /** The avatar image, which the floating match window sets to the match type icon. */
  @NonNull
  public OfoAvatarView getIvMatchType() {
    return avatar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
