/*
 * Builds the badge editor dialog's views. inflate inflates the layout and optionally adds it to
 * the parent. It then checks that the list, empty text and confirm button ids all exist,
 * constructs the binding, and fills tvConfirm afterwards. The constructor alone leaves tvConfirm
 * null, so only bindings made by inflate carry it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.components.OfoListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

public final class ConstraintListBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final OfoListView listView;
  @NonNull public final TextView emptyView;

  /** The badge editor's confirm button (R.id.tv_confirm); set by inflate. */
  public TextView tvConfirm;

  public ConstraintListBinding(@NonNull ConstraintLayout root, @NonNull OfoListView listView,
      @NonNull TextView emptyView) {
    this.root = root;
    this.listView = listView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /** Inflates the badge editor (dialog_party_edit_badge): its list, empty text and confirm button. */
  @NonNull
  public static ConstraintListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is always passed as false here and done by addView instead, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_party_edit_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Checking all three ids first means the casts below never receive null: a missing id throws
    // before any binding exists.
    int[] ids = {R.id.list_badge, R.id.empty_view, R.id.tv_confirm};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(root, id) == null) {
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
      }
    }
    ConstraintListBinding binding = new ConstraintListBinding((ConstraintLayout) root,
        (OfoListView) root.findViewById(R.id.list_badge), (TextView) root.findViewById(R.id.empty_view));
    // Set after construction because the constructor has no parameter for the confirm button.
    binding.tvConfirm = root.findViewById(R.id.tv_confirm);
    return binding;
  }

    /** The views under the names of their ids, as EditBadgeDialog reads them. */
    @NonNull
    public OfoListView getListBadge() {
        // Returns the listView field itself, so both names act on one list.
        return listView;
    }
}
