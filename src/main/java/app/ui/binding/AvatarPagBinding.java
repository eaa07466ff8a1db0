package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.party.FrameAvatarView;

import org.libpag.PAGView;

/**
 * Holds a framed avatar and a PAG animation view under one ConstraintLayout. Neither reference
 * changes after construction.
 */
public final class AvatarPagBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameAvatarView avatar;

  @NonNull
  public final PAGView pagView;

  public AvatarPagBinding(@NonNull ConstraintLayout rootView, @NonNull FrameAvatarView avatar,
      @NonNull PAGView pagView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.pagView = pagView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
