/*
 * Binds the dialog_party_contributors layout, a ConstraintLayout root with one FrameLayout whose
 * id is container. inflate inflates without attaching, adds the root to parent on request and
 * calls bind, which checks the id before fetching the view.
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
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FramedPanelBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  public FramedPanelBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FramedPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and the caller adds it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramedPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_party_contributors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that R.layout.dialog_party_contributors lacks. */
  @NonNull
  public static FramedPanelBinding bind(@NonNull View rootView) {
    // A one-element list run through the same check loop as the larger bindings; a missing
    // container throws with its resource name.
    int[] ids = {R.id.container};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // The field is named frame but filled from the container id; the root must be a
    // ConstraintLayout or the cast throws.
    return new FramedPanelBinding((ConstraintLayout) rootView,
        (FrameLayout) rootView.findViewById(R.id.container));
  }
}
