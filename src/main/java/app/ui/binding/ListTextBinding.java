/*
 * Wraps a dialog's root, its OfoListView and a label. bind checks that both ids resolve under the
 * root and throws NullPointerException with the first missing id's resource name. Only then does
 * it build the instance from fresh lookups, and the constructor accepts already-found views
 * directly.
 */
package app.ui.binding;

import com.sylabex.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;

public final class ListTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView label;
    public final OfoListView listView;

    public ListTextBinding(ConstraintLayout root, OfoListView listView, TextView label) {
        this.root = root;
        this.listView = listView;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

  /** Throws NullPointerException naming the first required view that R.layout.dialog_party_edit_country lacks. */
  @NonNull
  public static ListTextBinding bind(@NonNull View rootView) {
    // list_view is checked first. Example: a layout lacking both views throws naming list_view,
    // and one with list_view but no label throws naming label.
    int[] ids = {R.id.list_view, R.id.label};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Casts throw ClassCastException if the root is not a ConstraintLayout or list_view is not an
    // OfoListView.
    return new ListTextBinding((ConstraintLayout) rootView,
        (OfoListView) rootView.findViewById(R.id.list_view),
        (TextView) rootView.findViewById(R.id.label));
  }
}
