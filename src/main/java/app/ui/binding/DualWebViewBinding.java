/*
 * Holds two LitWebViews and reports the first as the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.valdator.app.browser.LitWebView;

import androidx.viewbinding.ViewBinding;

public final class DualWebViewBinding implements ViewBinding {
  @NonNull
  public final LitWebView firstWebView;

  @NonNull
  public final LitWebView secondWebView;

  public DualWebViewBinding(@NonNull LitWebView firstWebView, @NonNull LitWebView secondWebView) {
    this.firstWebView = firstWebView;
    this.secondWebView = secondWebView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // secondWebView is reached only through its field, never through getRoot.
    return firstWebView;
  }

}
