/*
 * Binds the pay method sheet: inflate creates the layout, optionally adds it to a parent, then
 * finds the handle image and the method list and wraps them with the root. Each view is held in
 * two fields, so icon and ivHandler, and list and rlMethod, always refer to the same objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;
import com.sylabex.party.view.MaxLimitRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class LimitedListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaxLimitRecyclerView list;

  /** The icon and the list again, under the names the pay method sheet uses. */
  @NonNull
  public final ImageView ivHandler;

  @NonNull
  public final MaxLimitRecyclerView rlMethod;

  public LimitedListBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull MaxLimitRecyclerView list) {
    this.root = root;
    this.icon = icon;
    this.list = list;
    this.ivHandler = icon;
    this.rlMethod = list;
  }

  /** Inflates the pay method sheet (layout pay_method_dialog): a handle and the method list. */
  @NonNull
  public static LimitedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for LayoutParams but attach is false, and the add is done below;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.pay_method_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById also matches the root itself, unlike the ViewBindings lookup in the other
    // bindings, which searches only children.
    ImageView handler = root.findViewById(R.id.iv_handler);
    MaxLimitRecyclerView list = root.findViewById(R.id.rl_method);
    if (handler == null || list == null) {
      // handler is tested first, so if both are absent iv_handler is named.
      int id = handler == null ? R.id.iv_handler : R.id.rl_method;
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return new LimitedListBinding((ConstraintLayout) root, handler, list);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
