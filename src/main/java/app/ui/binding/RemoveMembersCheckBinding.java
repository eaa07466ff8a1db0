/*
 * Holds typed references to the seven views of the remove-members confirm dialog, so callers reach
 * them without doing their own lookups. Both inflate overloads create the view tree and pass it to
 * bind. bind checks that all six child ids are present before it casts any view and calls the
 * constructor, so a binding built by bind never has a missing child. Beyond its final view fields
 * the instance keeps no state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for the confirm dialog with a check option (R.layout.dialog_remove_members_check): title, content, check mark with its text, and the two buttons; RemoveMembersCheckDialog builds it from its own lookups. */
public final class RemoveMembersCheckBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView checkContentText;

  @NonNull
  public final TextView contentText;

  public RemoveMembersCheckBinding(@NonNull LinearLayout rootLayout, @NonNull TextView cancelButton, @NonNull ImageView checkIcon, @NonNull TextView okButton, @NonNull TextView titleText, @NonNull TextView checkContentText, @NonNull TextView contentText) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.checkIcon = checkIcon;
    this.okButton = okButton;
    this.titleText = titleText;
    this.checkContentText = checkContentText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RemoveMembersCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into layout params, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveMembersCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated detached, while passing parent still lets the inflater build
    // layout params for the root. If attachToParent is true, parent must be non-null, because
    // addView is then called on it directly.
    View root = inflater.inflate(R.layout.dialog_remove_members_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static RemoveMembersCheckBinding bind(@NonNull View rootView) {
    // The ids are checked in this order, so when several are absent the message names the first
    // one. The constructor below is reached only when all six exist.
    int[] ids = {R.id.cancel, R.id.iv_check, R.id.ok, R.id.title, R.id.tv_check_content, R.id.tv_content};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    return new RemoveMembersCheckBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.cancel),
        (ImageView) rootView.findViewById(R.id.iv_check),
        (TextView) rootView.findViewById(R.id.ok),
        (TextView) rootView.findViewById(R.id.title),
        (TextView) rootView.findViewById(R.id.tv_check_content),
        (TextView) rootView.findViewById(R.id.tv_content));
  }
}
