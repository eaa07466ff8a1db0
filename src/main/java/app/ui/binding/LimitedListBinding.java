package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.party.view.MaxLimitRecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a root, an icon and a list. The list field keeps its MaxLimitRecyclerView type, so callers
 * need no cast.
 */
public final class LimitedListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaxLimitRecyclerView list;

  public LimitedListBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull MaxLimitRecyclerView list) {
    this.root = root;
    this.icon = icon;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
