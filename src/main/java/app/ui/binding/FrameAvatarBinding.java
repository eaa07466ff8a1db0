/*
 * Holds a ConstraintLayout root with a framed avatar, an icon and two text views. The constructor
 * stores each view in its field. getRoot and getRootLayout return the same root, but getRootLayout
 * keeps the ConstraintLayout type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.party.FrameAvatarView;

public final class FrameAvatarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameAvatarView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subText;

  public FrameAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull FrameAvatarView avatar,
      @NonNull ImageView icon, @NonNull TextView nameText, @NonNull TextView subText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icon = icon;
    this.nameText = nameText;
    this.subText = subText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The views under the names MemberBadgeDialog reads them by. */
  @NonNull
  public ConstraintLayout getRootLayout() {
    // Unlike getRoot, this returns the ConstraintLayout type, so layout-specific methods need no
    // cast.
    return rootView;
  }
}
