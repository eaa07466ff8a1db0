/*
 * Holds the views of a card layout, all passed in by the caller: a ConstraintLayout root, an
 * avatar, a badge, a PAG animation view, a divider, a gradient text view and several text views.
 * No lookup happens here, so the constructor's argument order is the only mapping from views to
 * fields. The getters at the end give the award dialog id-style names for four of these fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.home.view.PerLineVerticalGradientTextView;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGImageView;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final AppCompatImageView avatarView;
  @NonNull public final FrameLayout frameLayout;
  @NonNull public final AppCompatTextView nameView;
  @NonNull public final AppCompatImageView badgeView;
  @NonNull public final PAGImageView pagView;
  @NonNull public final View divider;
  @NonNull public final AppCompatTextView levelView;
  @NonNull public final PerLineVerticalGradientTextView gradientTextView;
  @NonNull public final AppCompatTextView countView;

  public ProfileCardBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView avatarView, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatTextView nameView, @NonNull AppCompatImageView badgeView,
      @NonNull PAGImageView pagView, @NonNull View divider,
      @NonNull AppCompatTextView levelView,
      @NonNull PerLineVerticalGradientTextView gradientTextView,
      @NonNull AppCompatTextView countView) {
    this.root = root;
    this.avatarView = avatarView;
    this.frameLayout = frameLayout;
    this.nameView = nameView;
    this.badgeView = badgeView;
    this.pagView = pagView;
    this.divider = divider;
    this.levelView = levelView;
    this.gradientTextView = gradientTextView;
    this.countView = countView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /** The views under the names of their ids in the award dialog, as ReceiveAwardDialog reads them. */
  @NonNull
  public PerLineVerticalGradientTextView getTitle() {
    // The getter names differ from the field names. getTitle returns gradientTextView, getContent
    // returns nameView, getReceiveTv returns levelView and getPagAnimationView returns pagView.
    // Changing one of these changes which view the dialog writes to.
    return gradientTextView;
  }

  @NonNull
  public AppCompatTextView getContent() {
    return nameView;
  }

  @NonNull
  public AppCompatTextView getReceiveTv() {
    return levelView;
  }

  @NonNull
  public PAGImageView getPagAnimationView() {
    return pagView;
  }
}
