/*
 * Wraps an already inflated recall banner layout with a typed reference to its close button. Only
 * bind exists here, so the caller inflates the layout itself and passes the root in. bind throws
 * when the button id is absent, so a built binding never holds a null button.
 */
package com.sylabex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

/**
 * Binding of party_recall_fcm_view: the recall banner and its close button.
 */
public final class PartyRecallFcmViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView done;

  private PartyRecallFcmViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView done) {
    this.rootView = rootView;
    this.done = done;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyRecallFcmViewBinding bind(@NonNull View rootView) {
    // Searches the root's descendants; a view of another type under this id fails with
    // ClassCastException at this assignment.
    TextView done = ViewBindings.findChildViewById(rootView, R.id.done);
    if (done == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.done));
    }
    // The root must be a ConstraintLayout, or this cast throws.
    return new PartyRecallFcmViewBinding((ConstraintLayout) rootView, done);
  }
}
