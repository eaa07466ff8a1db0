/*
 * Binds the member-enter animation layout. bind confirms that the fl_member_enter child exists,
 * then casts the root and that child to FrameLayout and stores them as root and flMemberEnter.
 */
package app.ui.binding;

import com.sylabex.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Both views are FrameLayouts. getRoot returns root, and flMemberEnter is held separately.
 */
public final class DualFrameBinding implements ViewBinding {
  @NonNull public final FrameLayout root;
  @NonNull public final FrameLayout flMemberEnter;

  public DualFrameBinding(@NonNull FrameLayout root, @NonNull FrameLayout contentFrame) {
    this.root = root;
    this.flMemberEnter = contentFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /** Throws NullPointerException naming the first required view that R.layout.board_member_enter_anim lacks. */
  @NonNull
  public static DualFrameBinding bind(@NonNull View rootView) {
    // The list holds one id but is checked in a loop. An id added here also needs its own lookup
    // and constructor argument below.
    int[] ids = {R.id.fl_member_enter};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // findViewById repeats the lookup after the check has passed. A view that is not a
    // FrameLayout, either the root or the child, throws ClassCastException.
    return new DualFrameBinding((FrameLayout) rootView,
        (FrameLayout) rootView.findViewById(R.id.fl_member_enter));
  }
}
