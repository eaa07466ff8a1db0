/*
 * Holds the views of a floating party window: an inner panel, a corner-rounded avatar, a PAG
 * animation and a count text in a ConstraintLayout root. The constructor stores them, and four
 * getters expose the root, the animation, the avatar and the count text under the names the window
 * and its refresh task use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGImageView;

public final class ViewPartyFloatWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout innerLayout;
  @NonNull
  public final LitCornerImageView cornerImage;

  @NonNull
  public final PAGImageView animView;

  /** The root and the PAG view under the names the floating party window uses. */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public PAGImageView getPagview() {
    return animView;
  }

  /** The avatar and the people count under the names the floating window's refresh task uses. */
  @NonNull
  public LitCornerImageView getIvAvatar() {
    return cornerImage;
  }

  /**
   * Returns nameText, the view passed as name, under the name getTvCount.
   */
  @NonNull
  public TextView getTvCount() {
    return nameText;
  }

  @NonNull
  public final TextView nameText;
  /**
   * panel fills innerLayout and name fills nameText; the getters return these same objects.
   */
  public ViewPartyFloatWindowBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout panel,
                                     @NonNull LitCornerImageView cornerImage, @NonNull PAGImageView animView,
                                     @NonNull TextView name) {
    this.rootView = rootView;
    this.innerLayout = panel;
    this.cornerImage = cornerImage;
    this.animView = animView;
    this.nameText = name;
  }
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
