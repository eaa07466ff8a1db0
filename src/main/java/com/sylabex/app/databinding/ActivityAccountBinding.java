/*
 * Wraps the inflated activity_account layout and hands its three required views to the account
 * screen as final fields; inflate creates a fresh view tree and passes it to bind, which resolves
 * each view or throws.
 */
package com.sylabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;

/**
 * Binding of activity_account: the back arrow and the log-out and delete-account rows.
 */
public final class ActivityAccountBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView deleteAccount;

  public ActivityAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView logout, @NonNull TextView deleteAccount) {
    this.rootView = rootView;
    this.back = back;
    this.logout = logout;
    this.deleteAccount = deleteAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root's layout_* attributes are not
   * resolved against any container until the caller adds getRoot() to one.
   */
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_account, null, false));
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id on the
    // first view not found; with back present but logout absent, id is R.id.logout and the message
    // names logout.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.delete_account;
      TextView deleteAccount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      return new ActivityAccountBinding((ConstraintLayout) rootView, back, logout, deleteAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
