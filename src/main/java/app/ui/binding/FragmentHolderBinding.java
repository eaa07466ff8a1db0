/*
 * Inflates activity_fragment_holder and exposes its FrameLayout with id fragment_root as
 * container. The lookup happens inside inflate itself. If the frame is absent, it throws a
 * NullPointerException naming that id, and a root of another class fails the ConstraintLayout
 * cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;

public final class FragmentHolderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  public FragmentHolderBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes in the XML are not applied.
    View rootView = inflater.inflate(R.layout.activity_fragment_holder, null, false);
    // Leaves the block with the id of the missing child view.
    int id;
    missingId: {
      FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.fragment_root);
      if (container == null) {
        id = R.id.fragment_root;
        break missingId;
      }

      return new FragmentHolderBinding((ConstraintLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
