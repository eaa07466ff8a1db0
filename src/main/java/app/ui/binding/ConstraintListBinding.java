package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.components.OfoListView;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs an OfoListView with an emptyView TextView under a ConstraintLayout root. All three are
 * required non-null.
 */
public final class ConstraintListBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final OfoListView listView;
  @NonNull public final TextView emptyView;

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

    /** The views under the names of their ids, as EditBadgeDialog reads them. */
    @NonNull
    public OfoListView getListBadge() {
        return listView;
    }
}
