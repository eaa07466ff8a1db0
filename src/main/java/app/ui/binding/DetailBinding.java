/*
 * Holds the views of a detail screen whose root is a DetailRootLayout: four image views, a frame
 * container, a PAG animation view and a nested binding for a header section. The caller builds it
 * by passing every piece to the constructor, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sylabex.ofo.business.user.views.DetailRootLayout;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGView;

public final class DetailBinding implements ViewBinding {
  @NonNull
  public final DetailRootLayout rootView;
  @NonNull
  public final ImageView firstImage;

  /**
   * A binding object, not a view: it carries the header's own views, and its root sits inside this
   * screen's tree.
   */
  @NonNull
  public final DetailActionBinding headerBinding;
  @NonNull
  public final ImageView secondImage;
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final ImageView thirdImage;
  @NonNull
  public final ImageView fourthImage;
  @NonNull
  public final PAGView animView;
  /**
   * Arguments are placed by position, with header between the first and second images. All four
   * images share one type, so a wrong order still compiles.
   */
  public DetailBinding(@NonNull DetailRootLayout rootView, @NonNull ImageView first,
                       @NonNull DetailActionBinding header,
                       @NonNull ImageView second, @NonNull FrameLayout layout,
                       @NonNull ImageView third, @NonNull ImageView fourth,
                       @NonNull PAGView animView) {
    this.rootView = rootView;
    this.firstImage = first;
    this.headerBinding = header;
    this.secondImage = second;
    this.container = layout;
    this.thirdImage = third;
    this.fourthImage = fourth;
    this.animView = animView;
  }
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
