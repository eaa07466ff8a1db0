/*
 * Holds a LinearLayout root with a LoadingView and a content LinearLayout, all supplied by the
 * caller. The fields are final, so a binding stays tied to one inflated layout; getRoot returns
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sylabex.ofo.business.components.LoadingView;

import androidx.viewbinding.ViewBinding;

public final class ViewLoadingProgressBinding implements ViewBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final LoadingView loadingView;
  @NonNull public final LinearLayout contentLayout;

  public ViewLoadingProgressBinding(@NonNull LinearLayout root, @NonNull LoadingView loadingView,
      @NonNull LinearLayout contentLayout) {
    this.root = root;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
