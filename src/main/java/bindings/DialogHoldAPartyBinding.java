/*
 * Holds the hold-a-party dialog's root ConstraintLayout, its RecyclerView and the tv_a2 TextView.
 * Callers can build it directly through the public constructor or go through inflate and bind.
 * bind first checks that each required id is present, then looks the views up again and casts
 * them.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for the hold-a-party dialog (R.layout.dialog_hold_a_party): title, question and answers, and the list of rooms; HoldPartyDialog builds it from its own lookups. */
public final class DialogHoldAPartyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rl;

  @NonNull
  public final TextView tvA2;

  public DialogHoldAPartyBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rl, @NonNull TextView tvA2) {
    this.rootView = rootView;
    this.rl = rl;
    this.tvA2 = tvA2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHoldAPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHoldAPartyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_hold_a_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static DialogHoldAPartyBinding bind(@NonNull View rootView) {
    // Ids are checked in this order, so the error names rl when both rl and tv_a2 are missing.
    int[] ids = {R.id.rl, R.id.tv_a2};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // After the checks above, each view is fetched a second time with findViewById. A root or
    // child of another class throws ClassCastException.
    return new DialogHoldAPartyBinding((ConstraintLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.rl),
        (TextView) rootView.findViewById(R.id.tv_a2));
  }
}
