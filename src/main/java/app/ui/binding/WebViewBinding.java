/*
 * Holds a LinearLayout root with an icon, a toolbar and a web view. The constructor stores each
 * argument in the field of the same name, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.valdator.app.browser.LitWebView;
import com.sylabex.compat.BaseToolbar;

public final class WebViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final BaseToolbar toolbar;

  @NonNull
  public final LitWebView webView;

  /**
   * The root is the first argument, followed by the icon, the toolbar and the web view.
   */
  public WebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull BaseToolbar toolbar, @NonNull LitWebView webView) {
    this.rootView = rootView;
    this.icon = icon;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
