/*
 * Wraps the inflated authentication no-photo dialog layout, exposing its single button as a typed
 * field. Inflation never attaches during the inflate call itself; the root is added to the parent
 * only when requested, and is then handed to bind. bind resolves the button through find, which
 * throws when the id is absent, so the binding is never built with a null button.
 */
package com.sylabex.app.databinding;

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
 * Binding of the authentication no-photo dialog (ofo_authentication_no_photo_dialog): its one button. Built from the views its callers read.
 */
public final class OfoAuthenticationNoPhotoDialogBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final TextView btn;

  private OfoAuthenticationNoPhotoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn) {
    this.rootView = rootView;
    this.btn = btn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfoAuthenticationNoPhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfoAuthenticationNoPhotoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving the parent with attach false lets its layout params apply to the root, while the
    // explicit add below keeps the view from being added twice.
    View root = inflater.inflate(R.layout.ofo_authentication_no_photo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfoAuthenticationNoPhotoDialogBinding bind(@NonNull View rootView) {
    // A view of another type under this id fails here with ClassCastException, because the type of
    // find is inferred from this variable.
    TextView btn = find(rootView, R.id.btn);
    // The root has to be a ConstraintLayout, or the cast throws.
    return new OfoAuthenticationNoPhotoDialogBinding((ConstraintLayout) rootView, btn);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // Searches the descendants of the root; a null means the layout lacks the id and is turned
    // into an exception naming its resource.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
