/*
 * Wraps the dialog_party_leave LinearLayout and its three text views. inflate hands the root to
 * bind, which confirms that content, leave and cancel exist before casting them, so a returned
 * binding never holds null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for the leave-room sheet (R.layout.dialog_party_leave): the message and the leave and cancel buttons. */
public final class PartyLeaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView leave;

  @NonNull
  public final TextView cancel;

  /**
   * Private; all three parameters are TextViews, so bind's argument order is the only thing that
   * keeps leave and cancel apart.
   */
  private PartyLeaveBinding(@NonNull LinearLayout rootView, @NonNull TextView content, @NonNull TextView leave, @NonNull TextView cancel) {
    this.rootView = rootView;
    this.content = content;
    this.leave = leave;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyLeaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true needs it non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_party_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static PartyLeaveBinding bind(@NonNull View rootView) {
    // Checked in this order: with both leave and cancel missing, the message names leave.
    int[] ids = {R.id.content, R.id.leave, R.id.cancel};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new PartyLeaveBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.content),
        (TextView) rootView.findViewById(R.id.leave),
        (TextView) rootView.findViewById(R.id.cancel));
  }
}
