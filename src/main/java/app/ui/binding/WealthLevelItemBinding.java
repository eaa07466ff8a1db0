/*
 * Holds the eight child views of a row with a ConstraintLayout root: divider, icon, badge, frame,
 * avatar, level icon, name and wealth icon, each fixed in the constructor. The getters at the end
 * return the same objects as the public fields, so code may use either.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

public final class WealthLevelItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final View divider;

  @NonNull public final ImageView icon;

  @NonNull public final ImageView imgBadge;

  @NonNull public final ImageView imgFrame;

  @NonNull public final LitCornerImageView ivAvatar;

  @NonNull public final LevelIconView levelView;

  @NonNull public final TextView name;

  @NonNull public final WealthLevelIconView wrap;

  /**
   * Parameters follow the same order as the fields, so each argument lands in the field of the
   * same name.
   */
  public WealthLevelItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView icon, @NonNull ImageView imgBadge,
      @NonNull ImageView imgFrame, @NonNull LitCornerImageView ivAvatar,
      @NonNull LevelIconView levelView, @NonNull TextView name,
      @NonNull WealthLevelIconView wrap) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.imgBadge = imgBadge;
    this.imgFrame = imgFrame;
    this.ivAvatar = ivAvatar;
    this.levelView = levelView;
    this.name = name;
    this.wrap = wrap;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

    /** The views under the names the hat champion result reads them by. */
    public TextView getLabel() {
        // Each getter returns its field directly, so the same view instance is shared with the
        // public field.
        return name;
    }

    public LitCornerImageView getAvatar() {
        return ivAvatar;
    }

    public WealthLevelIconView getWealthIcon() {
        return wrap;
    }

    public LevelIconView getLevelIcon() {
        return levelView;
    }

    public ImageView getFrame() {
        return imgFrame;
    }

    public ImageView getBadge() {
        return imgBadge;
    }
}
