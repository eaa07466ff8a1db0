/*
 * Holds a ConstraintLayout root with a FrameAvatarView, an icon ImageView, a plain View and a
 * LinearLayout content area. Every reference is set once in the constructor and read through
 * public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.party.FrameAvatarView;

public final class FrameAvatarBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameAvatarView avatarView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Some parameters are renamed when stored: frameAvatar becomes avatarView, line becomes
   * dividerView and llContent becomes contentLayout. iconImage and rootView keep their names.
   */
  public FrameAvatarBinding2(@NonNull ConstraintLayout rootView,
      @NonNull FrameAvatarView frameAvatar, @NonNull ImageView iconImage, @NonNull View line,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.avatarView = frameAvatar;
    this.iconImage = iconImage;
    this.dividerView = line;
    this.contentLayout = llContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
