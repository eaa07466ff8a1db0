/*
 * Binds the root of the mention picker dialog, its OfoListView, the RecyclerView of selected
 * entries and three text actions. inflate creates the tree detached, can add it to a parent, and
 * then calls bind. bind resolves each child through find, which throws on the first absent id, and
 * only then builds the binding.
 */
package app.ui.binding;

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
import com.sylabex.ofo.business.components.OfoListView;

/**
 * Binding of the mention picker dialog (dialog_bio_mention): the contact list, the selected row and the cancel, confirm and multi-select actions. Built from the views its callers read.
 */
public final class UserPickerBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final OfoListView listView;
  @NonNull public final RecyclerView rvSelected;
  @NonNull public final TextView tvCancel;
  @NonNull public final TextView tvConfirm;
  @NonNull public final TextView tvMultiSelect;

  /**
   * The constructor is public, so a binding can also be built from views the caller found itself,
   * with no check that they exist.
   */
  public UserPickerBinding(@NonNull ConstraintLayout rootView, @NonNull OfoListView listView, @NonNull RecyclerView rvSelected, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvMultiSelect) {
    this.rootView = rootView;
    this.listView = listView;
    this.rvSelected = rvSelected;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMultiSelect = tvMultiSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly
    // after the detached inflation.
    View root = inflater.inflate(R.layout.dialog_bio_mention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPickerBinding bind(@NonNull View rootView) {
    // The children are resolved in this order, so if rv_selected and tv_confirm are both missing,
    // rv_selected is the one named.
    OfoListView listView = find(rootView, R.id.list_view);
    RecyclerView rvSelected = find(rootView, R.id.rv_selected);
    TextView tvCancel = find(rootView, R.id.tv_cancel);
    TextView tvConfirm = find(rootView, R.id.tv_confirm);
    TextView tvMultiSelect = find(rootView, R.id.tv_multi_select);
    return new UserPickerBinding((ConstraintLayout) rootView, listView, rvSelected, tvCancel, tvConfirm, tvMultiSelect);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // T comes from the type of the caller's variable. A view of another class under the id fails
    // with ClassCastException at that assignment, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
