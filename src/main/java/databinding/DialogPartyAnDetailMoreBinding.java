/*
 * Binds dialog_party_an_detail_more, whose only looked-up child is the delete TextView under a
 * LinearLayout root. inflate creates the tree, attaches it when asked and passes it to bind. bind
 * casts the root, and the constructor does the lookup, throwing when tv_delete is absent.
 */
package databinding;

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

/**
 * Binding of the more menu of an activity notice: delete (dialog_party_an_detail_more).
 */
public final class DialogPartyAnDetailMoreBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvDelete;

  private DialogPartyAnDetailMoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // A view under tv_delete that is not a TextView throws ClassCastException on this assignment.
    tvDelete = find(rootView, R.id.tv_delete);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyAnDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyAnDetailMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_party_an_detail_more, parent, false);
    // attachToParent true requires a non-null parent; the inflater itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyAnDetailMoreBinding bind(@NonNull View rootView) {
    return new DialogPartyAnDetailMoreBinding((LinearLayout) rootView);
  }
}
