/*
 * Wraps a ConstraintLayout root as a ViewBinding; the constructor also takes a LitCornerImageView
 * but stores only the root, so getRoot is the only view reachable through this binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;

import androidx.viewbinding.ViewBinding;

public final class ViewPartyBioMentionContactSelectedItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ViewPartyBioMentionContactSelectedItemBinding(@NonNull ConstraintLayout root, @NonNull LitCornerImageView cornerImage) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
