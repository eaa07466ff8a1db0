/*
 * Keeps the root ConstraintLayout and the name TextView of a name card. The constructor also takes
 * avatar, icon, badge, level, count and tag views but stores none of them. The caller supplies
 * every view, and getRoot returns root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.party.FrameAvatarView;

import androidx.viewbinding.ViewBinding;

public final class NameCardBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final TextView nameView;

  public NameCardBinding(@NonNull ConstraintLayout root, @NonNull FrameAvatarView avatarView,
      @NonNull ImageView iconView, @NonNull ImageView badgeView, @NonNull TextView levelView,
      @NonNull TextView countView, @NonNull TextView nameView, @NonNull TextView tagView) {
    this.root = root;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
