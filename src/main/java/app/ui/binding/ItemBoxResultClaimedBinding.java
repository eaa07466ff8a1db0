/*
 * Wraps the ConstraintLayout root of a claimed box result item. The constructor receives an
 * avatar, a decorator image and three text views with the root, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemBoxResultClaimedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  public ItemBoxResultClaimedBinding(@NonNull ConstraintLayout rootView, @NonNull LitCornerImageView avatar,
                                     @NonNull ImageView decorator, @NonNull TextView last, @NonNull TextView name,
                                     @NonNull TextView first) {
    this.rootView = rootView;
  }
  /**
   * Returns the root view passed to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
