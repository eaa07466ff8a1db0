/*
 * Binds item_like_tab and exposes three TextViews, name, count and dot, under a ConstraintLayout
 * root. Inflation funnels into bind, which resolves the views with find and hands them to the
 * private constructor. Only inflate and bind can produce instances, and each one holds non-null
 * views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Binding of one tab of the likes screen (item_like_tab): its name, count and new-dot. Built from the views its callers read.
 */
public final class ItemLikeTabBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final TextView name;
  @NonNull public final TextView count;
  @NonNull public final TextView dot;

  private ItemLikeTabBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name, @NonNull TextView count, @NonNull TextView dot) {
    this.rootView = rootView;
    this.name = name;
    this.count = count;
    this.dot = dot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_like_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeTabBinding bind(@NonNull View rootView) {
    // The order is name, count, dot; the first missing id throws and later ones are not searched,
    // e.g. with count and dot both absent the message names count.
    TextView name = find(rootView, R.id.name);
    TextView count = find(rootView, R.id.count);
    TextView dot = find(rootView, R.id.dot);
    // The root cast is done last, after all three lookups have succeeded, and it fails with
    // ClassCastException for a root that is not a ConstraintLayout.
    return new ItemLikeTabBinding((ConstraintLayout) rootView, name, count, dot);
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
}
