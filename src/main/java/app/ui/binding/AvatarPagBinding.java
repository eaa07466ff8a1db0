/*
 * Holds a ConstraintLayout root with a framed avatar view and a PAG animation view. The
 * constructor stores the avatar as avatarGuide and the PAG view as avatarGuidePag, and getRoot
 * returns the root layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.party.FrameAvatarView;

import org.libpag.PAGView;

public final class AvatarPagBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameAvatarView avatarGuide;

  @NonNull
  public final PAGView avatarGuidePag;

  public AvatarPagBinding(@NonNull ConstraintLayout rootView, @NonNull FrameAvatarView avatar,
      @NonNull PAGView pagView) {
    this.rootLayout = rootView;
    this.avatarGuide = avatar;
    this.avatarGuidePag = pagView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
