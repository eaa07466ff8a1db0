/*
 * Wraps a LinearLayout root and its PAGImageView as a ViewBinding; the caller passes both to the
 * constructor, with no lookup by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import org.libpag.PAGImageView;

import androidx.viewbinding.ViewBinding;

public final class PagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PAGImageView pagView;

  public PagBinding(@NonNull LinearLayout root, @NonNull PAGImageView pagView) {
    this.root = root;
    this.pagView = pagView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
