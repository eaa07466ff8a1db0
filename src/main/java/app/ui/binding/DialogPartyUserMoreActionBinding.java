/*
 * Binds the three text rows of the member more-action sheet to fields. Every path goes from
 * inflate to bind, which confirms that each row id is present before the private constructor runs.
 * The binding itself attaches no listeners and sets no text.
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

/** Binding for the more-actions sheet on a room member (R.layout.dialog_party_user_more_action): three action rows. */
public final class DialogPartyUserMoreActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  /**
   * Only bind calls this, after its checks.
   */
  private DialogPartyUserMoreActionBinding(@NonNull LinearLayout rootView, @NonNull TextView primaryText, @NonNull TextView secondaryText, @NonNull TextView tertiaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyUserMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyUserMoreActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false to the inflater and calling addView afterwards means attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_party_user_more_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static DialogPartyUserMoreActionBinding bind(@NonNull View rootView) {
    // The first absent id in this list is the one named; with only tertiary_text missing, the loop
    // passes the first two and throws on the third.
    int[] ids = {R.id.primary_text, R.id.secondary_text, R.id.tertiary_text};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // A row that is not a TextView, or a root that is not a LinearLayout, makes these casts throw
    // ClassCastException.
    return new DialogPartyUserMoreActionBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.primary_text),
        (TextView) rootView.findViewById(R.id.secondary_text),
        (TextView) rootView.findViewById(R.id.tertiary_text));
  }
}
