/*
 * Wraps the dialog_rule layout: inflate builds it with no parent and hands the result to bind,
 * which finds the iv_rule corner image and pairs it with the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

public final class ConstraintCornerImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LitCornerImageView cornerImage;

  public ConstraintCornerImageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LitCornerImageView cornerImage) {
    this.rootLayout = rootLayout;
    this.cornerImage = cornerImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /** The full-screen rule picture (dialog_rule), inflated without a parent. */
  @NonNull
  public static ConstraintCornerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and the root's XML layout params are not resolved
    // against a container, so the caller must place the root itself.
    return bind(inflater.inflate(R.layout.dialog_rule, null, false));
  }

  @NonNull
  public static ConstraintCornerImageBinding bind(@NonNull View rootView) {
    LitCornerImageView cornerImage = ViewBindings.findChildViewById(rootView, R.id.iv_rule);
    if (cornerImage == null) {
      // getResourceName gives the full package:type/entry name of iv_rule for the message.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_rule));
    }
    // A root that is not a ConstraintLayout throws ClassCastException here, after the child check
    // has passed.
    return new ConstraintCornerImageBinding((ConstraintLayout) rootView, cornerImage);
  }
}
