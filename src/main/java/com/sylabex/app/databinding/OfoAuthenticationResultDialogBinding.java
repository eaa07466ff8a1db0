/*
 * Wraps the inflated authentication result dialog, exposing its tip icon, title, content text and
 * button as typed fields. Both inflate overloads inflate without attaching, add the root to the
 * parent only on request, then call bind. bind resolves all four children through find, which
 * throws on the first id it cannot locate, and only then constructs the instance, so every field
 * is set.
 */
package com.sylabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Binding of the authentication result dialog (ofo_authentication_result_dialog): icon, title, content and button. Built from the views its callers read.
 */
public final class OfoAuthenticationResultDialogBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView iconTip;
  @NonNull public final TextView title;
  @NonNull public final TextView content;
  @NonNull public final TextView btn;

  private OfoAuthenticationResultDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconTip, @NonNull TextView title, @NonNull TextView content, @NonNull TextView btn) {
    this.rootView = rootView;
    this.iconTip = iconTip;
    this.title = title;
    this.content = content;
    this.btn = btn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfoAuthenticationResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfoAuthenticationResultDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while attach is false gives the root the parent's layout params; the add
    // below runs only when asked, so the view is added once at most.
    View root = inflater.inflate(R.layout.ofo_authentication_result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfoAuthenticationResultDialogBinding bind(@NonNull View rootView) {
    // Lookups run in this order and stop at the first failure, so a layout missing both icon_tip
    // and btn reports icon_tip; each inferred type must match the real view or a
    // ClassCastException follows.
    ImageView iconTip = find(rootView, R.id.icon_tip);
    TextView title = find(rootView, R.id.title);
    TextView content = find(rootView, R.id.content);
    TextView btn = find(rootView, R.id.btn);
    // The root must be a ConstraintLayout, or this cast throws before any binding exists.
    return new OfoAuthenticationResultDialogBinding((ConstraintLayout) rootView, iconTip, title, content, btn);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // The id is sought among the root's descendants; null is turned into an exception naming the
    // resource, so find never returns a missing view.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
