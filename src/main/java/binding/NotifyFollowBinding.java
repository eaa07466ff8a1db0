/*
 * Binds the follow reminder: a NotifyFollowView root holding a follow TextView and a close
 * ImageView. Both inflate overloads end in bind, which casts the root and leaves the child lookups
 * to the constructor through find. A missing child throws from the constructor, naming its id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.party.dialog.NotifyFollowView;

/**
 * Binding of the follow reminder: follow button and close icon (view_notify_follow).
 */
public final class NotifyFollowBinding implements ViewBinding {
  @NonNull private final NotifyFollowView rootView;
  @NonNull public final TextView okButton;
  @NonNull public final ImageView closeIcon;

  private NotifyFollowBinding(@NonNull NotifyFollowView rootView) {
    this.rootView = rootView;
    // Lookups run in field order, so with both children missing the error names ok_button.
    okButton = find(rootView, R.id.ok_button);
    closeIcon = find(rootView, R.id.close_icon);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // The result is cast to T unchecked, so a child of the wrong class throws ClassCastException
    // only when it is assigned to its field.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public NotifyFollowView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view comes back unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_notify_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyFollowBinding bind(@NonNull View rootView) {
    // A root that is not a NotifyFollowView throws ClassCastException.
    return new NotifyFollowBinding((NotifyFollowView) rootView);
  }
}
