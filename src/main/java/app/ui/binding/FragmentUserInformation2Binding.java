/*
 * Holds a FrameLayout root and a FrameLayout avatar container, both passed in by the caller.
 * getRoot returns the root, and both references stay fixed after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentUserInformation2Binding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final FrameLayout flAvatar;

  public FragmentUserInformation2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAvatar) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
