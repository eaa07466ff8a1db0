/*
 * Pairs a FrameLayout root with one TextView label, both given to the constructor and never
 * reassigned. getRoot returns the frame so a caller can attach the whole label.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameLabelBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final TextView label;

  public FrameLabelBinding(@NonNull FrameLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
