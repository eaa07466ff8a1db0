/*
 * Binds the lock card of the registration stack: a ConstraintLayout root and one avatar ImageView.
 * inflate creates the view unattached, adds it to parent when asked, and passes it to bind. bind
 * finds the avatar by id or throws NullPointerException naming it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Views of the lock card in the registration card stack (layout_register_card_lock). */
public final class LayoutRegisterCardLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  private LayoutRegisterCardLockBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterCardLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_register_card_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first child id that the view does not hold. */
  @NonNull
  public static LayoutRegisterCardLockBinding bind(@NonNull View rootView) {
    int id;
    // With one required child, the block either returns the binding or exits with id set to the
    // avatar's id.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout throws ClassCastException.
      return new LayoutRegisterCardLockBinding((ConstraintLayout) rootView, avatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
