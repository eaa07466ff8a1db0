/*
 * Looks up the age-limit screen's logout and tip views under a ConstraintLayout root and keeps
 * them with that root, failing at once when the layout lacks either.
 */
package com.sylabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;

/**
 * Binding of activity_my_minor_age_limit: the age limit notice and the log-out button.
 */
public final class ActivityMyMinorAgeLimitBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView tip;

  public ActivityMyMinorAgeLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView logout, @NonNull TextView tip) {
    this.rootView = rootView;
    this.logout = logout;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMinorAgeLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_my_minor_age_limit, null, false));
  }

  @NonNull
  public static ActivityMyMinorAgeLimitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run logout then tip; the first null breaks out with id still on that view, so the
    // thrown message names the missing resource, and tip is never searched once logout is absent.
    missingId: {
      id = R.id.logout;
      TextView logout = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a ConstraintLayout
      // fails here with a ClassCastException after both children were found.
      return new ActivityMyMinorAgeLimitBinding((ConstraintLayout) rootView, logout, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
