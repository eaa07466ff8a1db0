/*
 * Wraps a FrameLayout root and exposes one child FrameLayout, leftFrame, as a public field;
 * getRoot returns the root frame. Callers pass arguments in the constructor's order: the root,
 * leftFrame, three ImageViews, a LinearLayout, a nested MemberHeaderBinding and a TextView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DualFrameBinding3 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout leftFrame;

  public DualFrameBinding3(@NonNull FrameLayout rootView, @NonNull FrameLayout leftFrame,
      @NonNull ImageView showIcon, @NonNull ImageView muteIcon,
      @NonNull ImageView thirdIcon, @NonNull LinearLayout float0, @NonNull MemberHeaderBinding float1,
      @NonNull TextView movie) {
    this.rootView = rootView;
    this.leftFrame = leftFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
