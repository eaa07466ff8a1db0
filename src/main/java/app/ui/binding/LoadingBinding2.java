/*
 * Holds a ConstraintLayout root with an icon and a LoadingView as a ViewBinding; it offers no bind
 * or inflate, so the caller supplies each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.components.LoadingView;

import androidx.viewbinding.ViewBinding;

public final class LoadingBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LoadingView loading;

  /**
   * Stores the given references unchanged; no view is looked up or checked here.
   */
  public LoadingBinding2(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull LoadingView loading) {
    this.root = root;
    this.icon = icon;
    this.loading = loading;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
